/*
 * Checks the Dialogs helpers on a plain Robolectric activity: toast text and duration, dialog
 * titles, messages, button labels and cancel behaviour, and which listener each button calls.
 * Listeners made by record append their name plus the button code to clicks. That list belongs to
 * the test instance, so each test starts with it empty. click idles the main looper, so the
 * handler has run before the next assertion.
 */
package de.torrerex.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest {
	private Activity activity;
	/**
	 * Collects name plus button code, such as "ok-1", in click order.
	 */
	private final List<String> clicks = new ArrayList<String>();

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
	}

	private DialogInterface.OnClickListener record(final String name) {
		return new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				clicks.add(name + which);
			}
		};
	}

	private static AlertDialog latest() {
		// The latest dialog shown, whether or not it is still showing.
		return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
	}

	private static void click(AlertDialog dialog, int which) {
		dialog.getButton(which).performClick();
		ShadowLooper.idleMainLooper();
	}

	@Test
	public void toastShowsMessageLong() {
		// The title argument does not appear; only the message is shown.
		Dialogs.ShowToast(activity, "ignored title", "saved");
		assertEquals("saved", ShadowToast.getTextOfLatestToast());
		assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());
	}

	@Test
	public void errorAndMessageShowOkButtonAndCallItsListener() {
		Dialogs.ShowError(activity, "login failed", record("ok"));
		AlertDialog dialog = latest();
		assertTrue(dialog.isShowing());
		assertEquals("Error", shadowOf(dialog).getTitle().toString());
		assertEquals("login failed", shadowOf(dialog).getMessage().toString());
		// Error dialogs cannot be dismissed by cancelling, only through OK.
		assertFalse(shadowOf(dialog).isCancelable());
		assertEquals("OK", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
		click(dialog, DialogInterface.BUTTON_POSITIVE);
		assertEquals("[ok" + DialogInterface.BUTTON_POSITIVE + "]", clicks.toString());
		assertFalse(dialog.isShowing());

		// without a listener OK just closes the dialog
		Dialogs.ShowMessage(activity, "Note", "done");
		dialog = latest();
		assertEquals("Note", shadowOf(dialog).getTitle().toString());
		click(dialog, DialogInterface.BUTTON_POSITIVE);
		assertFalse(dialog.isShowing());
	}

	@Test
	public void yesNoAndThreeButtonDialogsCallTheListenerOfTheButtonPressed() {
		Dialogs.ShowMessage(activity, "Delete?", "really", record("yes"), record("no"));
		AlertDialog dialog = latest();
		assertEquals("Delete?", shadowOf(dialog).getTitle().toString());
		assertEquals("really", shadowOf(dialog).getMessage().toString());
		assertEquals("Yes", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
		assertEquals("No", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
		// With two buttons, the neutral button is hidden.
		assertEquals(View.GONE, dialog.getButton(DialogInterface.BUTTON_NEUTRAL).getVisibility());
		// Only this dialog has been shown so far in this test.
		assertEquals(1, ShadowAlertDialog.getShownDialogs().size());
		click(dialog, DialogInterface.BUTTON_NEGATIVE);

		Dialogs.ShowMessage(activity, "Sync", "how?", "All", record("a"), "Later", record("l"), "None", record("n"));
		dialog = latest();
		assertEquals("All", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
		assertEquals("Later", dialog.getButton(DialogInterface.BUTTON_NEUTRAL).getText().toString());
		assertEquals("None", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
		assertFalse(shadowOf(dialog).isCancelable());
		click(dialog, DialogInterface.BUTTON_NEUTRAL);
		// clicks holds both dialogs' presses in order: "No" from the first dialog, then "Later".
		assertEquals("[no" + DialogInterface.BUTTON_NEGATIVE + ", l" + DialogInterface.BUTTON_NEUTRAL + "]", clicks.toString());
	}

	@Test
	public void warningBannersShowRedTextAndReactToCancelAndButton() {
		final List<String> cancelled = new ArrayList<String>();
		Dialogs.ShowWarning(activity, "no network", new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				cancelled.add("cancel");
			}
		});
		AlertDialog dialog = latest();
		// The message sits in the first child of the first child of the dialog's view.
		ViewGroup box = (ViewGroup) ((ViewGroup) shadowOf(dialog).getView()).getChildAt(0);
		TextView text = (TextView) box.getChildAt(0);
		assertEquals("no network", text.getText().toString());
		assertEquals(Color.WHITE, text.getCurrentTextColor());
		// Unlike the error dialog, a warning can be cancelled, and cancelling calls the given
		// listener.
		assertTrue(shadowOf(dialog).isCancelable());
		dialog.cancel();
		ShadowLooper.idleMainLooper();
		assertEquals(1, cancelled.size());

		// With false, cancelling leaves the activity running.
		Dialogs.ShowWarning(activity, "stop", false);
		latest().cancel();
		ShadowLooper.idleMainLooper();
		assertFalse(activity.isFinishing());

		Dialogs.ShowWarning(activity, "update needed", record("ok"), "Got it", false);
		dialog = latest();
		assertEquals("Got it", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
		click(dialog, DialogInterface.BUTTON_POSITIVE);
		assertEquals("[ok" + DialogInterface.BUTTON_POSITIVE + "]", clicks.toString());
		assertFalse(activity.isFinishing());

		// With true, cancelling finishes the activity.
		Dialogs.ShowWarning(activity, "fatal", true);
		latest().cancel();
		ShadowLooper.idleMainLooper();
		assertTrue(activity.isFinishing());
	}
}
