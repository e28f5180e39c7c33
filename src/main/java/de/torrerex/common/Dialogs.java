/*
 * Shows toasts and modal alert dialogs through static helpers built on AlertDialog.Builder. The
 * message dialogs are not cancelable, so the user must press a button to close them. The titled
 * overloads pass their work on to richer ShowMessage forms, and the yes/no form hands off to the
 * three-button one. The ShowWarning overloads build a custom view instead of a message: a
 * transparent, full-size centering layout holds a red, padded box with centered white text. They
 * leave the dialog cancelable, so the back key or a tap outside closes it.
 */
package de.torrerex.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import de.torrerex.R;

public class Dialogs
{
	public static void ShowToast(final Context context, final String title, final String message)
	{
		// The toast shows the message for the long duration and needs no Activity, so any Context
		// works.
		Toast toast = Toast.makeText(context, message, Toast.LENGTH_LONG);
		toast.show();
	}

	public static void ShowError(final Context context, final String message)
	{
		ShowError(context, message, null);
	}

	public static void ShowError(final Context context, final String message, DialogInterface.OnClickListener onClick)
	{
		// The title comes from the dialog_error_title string resource. A null onClick still closes
		// the dialog on OK, because AlertDialog buttons dismiss the dialog after their listener
		// runs.
		ShowMessage(context, context.getString(R.string.dialog_error_title), message, onClick);
	}

	public static void ShowMessage(final Context context, final String title, final String message)
	{
		ShowMessage(context, title, message, null);
	}

	public static void ShowMessage(final Context context, final String title, final String message, DialogInterface.OnClickListener okButtonClick)
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(context);

		builder.setTitle(title);
		builder.setMessage(message);
		// The dialog is not cancelable, so back and outside taps are ignored. OK is the only way
		// out, and okButtonClick, when given, runs on every close.
		builder.setCancelable(false);
		builder.setPositiveButton(context.getText(R.string.dialog_ok_button), okButtonClick);

		builder.show();
	}

	public static void ShowMessage(final Context context, final String title, final String message, DialogInterface.OnClickListener positiveButtonClick, DialogInterface.OnClickListener negativeButtonClick)
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(context);

		builder.setTitle(title);
		builder.setMessage(message);
		builder.setCancelable(false);
		builder.setPositiveButton(context.getText(R.string.dialog_yes_button), positiveButtonClick);
		builder.setNegativeButton(context.getText(R.string.dialog_no_button), negativeButtonClick);

		// getText returns a CharSequence, so this cast assumes the resource is plain, unstyled
		// text.
		String positiveButtonText = (String) context.getText(R.string.dialog_yes_button);
		String negativeButtonText = (String) context.getText(R.string.dialog_no_button);

		// An empty neutral label with a null listener keeps the neutral button hidden, so the user
		// sees a two-button Yes/No dialog. positiveButtonClick runs on Yes and negativeButtonClick
		// runs on No.
		ShowMessage(context, title, message, positiveButtonText, positiveButtonClick, "", null, negativeButtonText, negativeButtonClick);
	}

	public static void ShowMessage(final Context context, final String title, final String message, String positiveButtonText, DialogInterface.OnClickListener positiveButtonClick, String neutralButtonText, DialogInterface.OnClickListener neutralButtonClick, String negativeButtonText, DialogInterface.OnClickListener negativeButtonClick)
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(context);

		builder.setTitle(title);
		builder.setMessage(message);
		// All three buttons are set on one builder. A null listener on any of them still dismisses
		// the dialog when that button is pressed.
		builder.setCancelable(false);
		builder.setPositiveButton(positiveButtonText, positiveButtonClick);
		builder.setNeutralButton(neutralButtonText, neutralButtonClick);
		builder.setNegativeButton(negativeButtonText, negativeButtonClick);

		builder.show();
	}

	public static void ShowWarning(final Context context, final String message, final OnCancelListener onCancelListener)
	{
		// The outer layout fills the dialog and centers its child both ways. Its background is
		// transparent, so only the red box shows.
		LinearLayout ll = new LinearLayout(context);
		ViewGroup.LayoutParams linearLayoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		ll.setLayoutParams(linearLayoutParams);
		ll.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
		ll.setBackgroundColor(Color.TRANSPARENT);

		RelativeLayout rl = new RelativeLayout(context);
		ViewGroup.LayoutParams rlLayoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		rl.setLayoutParams(rlLayoutParams);
		// Padding is 20 raw pixels on each side, not dp, so the red margin around the text looks
		// smaller on denser screens.
		rl.setBackgroundColor(Color.RED);
		rl.setPadding(20, 20, 20, 20);

		TextView tv = new TextView(context);
		ViewGroup.LayoutParams tvLayoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		tv.setLayoutParams(tvLayoutParams);
		tv.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
		tv.setTextColor(Color.WHITE);
		// A plain setTextSize value is in scaled pixels, so 18 here follows the user's font size
		// setting.
		tv.setTextSize(18);
		tv.setText(message);

		rl.addView(tv);
		ll.addView(rl);

		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setView(ll);
		// No button is added, so cancelling with back or an outside tap is the only way to close
		// the dialog, and that is when onCancelListener runs. A null listener just closes it.
		builder.setOnCancelListener(onCancelListener);
		builder.show();
	}

	public static void ShowWarning(final Context context, final String message, final boolean onCancelFinish)
	{
		LinearLayout ll = new LinearLayout(context);
		ViewGroup.LayoutParams linearLayoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		ll.setLayoutParams(linearLayoutParams);
		ll.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
		ll.setBackgroundColor(Color.TRANSPARENT);

		RelativeLayout rl = new RelativeLayout(context);
		ViewGroup.LayoutParams rlLayoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		rl.setLayoutParams(rlLayoutParams);
		rl.setBackgroundColor(Color.RED);
		rl.setPadding(20, 20, 20, 20);

		TextView tv = new TextView(context);
		ViewGroup.LayoutParams tvLayoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		tv.setLayoutParams(tvLayoutParams);
		tv.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
		tv.setTextColor(Color.WHITE);
		tv.setTextSize(18);
		tv.setText(message);

		rl.addView(tv);
		ll.addView(rl);

		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setView(ll);

		// When true, cancelling finishes the hosting screen. The context must then be an Activity,
		// or the cast throws when the dialog is cancelled. When false, nothing runs on cancel.
		if (onCancelFinish)
		{
			builder.setOnCancelListener(new OnCancelListener()
			{
				@Override
				public void onCancel(DialogInterface dialog)
				{
					((Activity)context).finish();
				}
			});
		}

		builder.show();
	}

	public static void ShowWarning(final Context context, final String message, final DialogInterface.OnClickListener okButtonClick, final String buttonTitle, final boolean onCancelFinish)
	{
		LinearLayout ll = new LinearLayout(context);
		ViewGroup.LayoutParams linearLayoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		ll.setLayoutParams(linearLayoutParams);
		ll.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
		ll.setBackgroundColor(Color.TRANSPARENT);

		RelativeLayout rl = new RelativeLayout(context);
		ViewGroup.LayoutParams rlLayoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		rl.setLayoutParams(rlLayoutParams);
		rl.setBackgroundColor(Color.RED);
		rl.setPadding(20, 20, 20, 20);

		TextView tv = new TextView(context);
		ViewGroup.LayoutParams tvLayoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		tv.setLayoutParams(tvLayoutParams);
		tv.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
		tv.setTextColor(Color.WHITE);
		tv.setTextSize(18);
		tv.setText(message);

		rl.addView(tv);
		ll.addView(rl);

		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setView(ll);

		// Pressing this button dismisses the dialog rather than cancelling it, so the
		// finish-on-cancel listener below does not run. Only back or an outside tap finishes the
		// Activity.
		builder.setPositiveButton(buttonTitle, okButtonClick);

		if (onCancelFinish)
		{
			builder.setOnCancelListener(new OnCancelListener()
			{
				@Override
				public void onCancel(DialogInterface dialog)
				{
					((Activity)context).finish();
				}
			});
		}

		builder.show();
	}
}
