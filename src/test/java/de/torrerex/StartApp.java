package de.torrerex;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterViewFlipper;
import android.widget.TextView;

import de.solnefen.kid.webservice.model.Contact;
import de.torrerex.ui.activity.MainActivity;

import org.junit.Test;

/**
 * Start command (not run by the test phase): starts the launcher activity, logs in as the demo
 * user, performs one contacts sync through the sync adapter, logs out and prints what each screen
 * shows.
 * mvn -q -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
public class StartApp extends AppTestBase {

	@Test
	public void run() throws Exception {
		addContact(1, "Anna", "Alt", "01701234567");
		addContact(2, "Bert", "Berg", "01717654321");
		addProfile("Demo", "User", "demo@example.org");

		MainActivity activity = startActivity();
		AdapterViewFlipper slides = (AdapterViewFlipper) activity.findViewById(de.torrerex.R.id.login_landing_flipper);
		for (int i = 0; i < slides.getAdapter().getCount(); i++)
			print("Login screen, slide " + (i + 1), slides.getAdapter().getView(i, null, slides));
		print("Login screen", activity.findViewById(android.R.id.content));

		System.out.println("\n-> log in as " + USER);
		login(activity, USER, PASSWORD);
		print("Sync status screen", activity.findViewById(android.R.id.content));

		Account account = AccountManager.get(activity).getAccountsByType("de.torrerex.account")[0];
		System.out.println("\n-> Android syncs the contacts of account " + account.name);
		performSync(account);
		print("Sync status screen", activity.findViewById(android.R.id.content));

		System.out.println("\nThe server now holds for " + USER + ":");
		for (Contact contact : server.getContacts(USER))
			System.out.println("  " + contact.getFirstNameValue() + " " + contact.getLastNameValue());

		System.out.println("\n-> log out");
		activity.findViewById(de.torrerex.R.id.sync_status_logout_button).performClick();
		waitForTasks();
		print("Login screen", activity.findViewById(android.R.id.content));
	}

	private static void print(String screen, View view) {
		System.out.println("\n== " + screen + " ==");
		printTexts(view);
	}

	/** The texts and hints of the visible text views (buttons and fields are text views). */
	private static void printTexts(View view) {
		if (view instanceof AdapterViewFlipper)
			view = ((AdapterViewFlipper) view).getCurrentView();
		if (view == null || view.getVisibility() != View.VISIBLE)
			return;
		if (view instanceof TextView) {
			TextView text = (TextView) view;
			System.out.println("  [" + view.getClass().getSimpleName() + "] " + (text.getText().length() > 0 ? text.getText() : "(" + text.getHint() + ")"));
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				printTexts(((ViewGroup) view).getChildAt(i));
		}
	}
}
