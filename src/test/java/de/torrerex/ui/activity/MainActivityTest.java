/*
 * Robolectric tests that drive MainActivity through the landing and login screen, the sync status
 * screen and logout, checking the AccountManager entry, the sync flags on the contacts authority,
 * the stored user login and the dialogs that appear. USER, PASSWORD, server and the helpers
 * startActivity, login, statusText, dialogMessage and waitForTasks come from AppTestBase; one test
 * stops that server to force a connection error.
 */
package de.torrerex.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.provider.ContactsContract;
import android.widget.AdapterViewFlipper;
import android.widget.TextView;

import de.torrerex.AppTestBase;
import de.torrerex.R;
import de.torrerex.config.PersistentSharedPreferences;
import de.torrerex.exceptions.UnhandledExceptionHandler;
import de.torrerex.manager.SyncManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;

public class MainActivityTest extends AppTestBase {
	private final AccountManager accounts = AccountManager.get(RuntimeEnvironment.getApplication());
	/**
	 * Android compares accounts by name and type, so this instance matches the account that login
	 * creates and can be used to read its sync settings.
	 */
	private final Account account = new Account(USER, "de.torrerex.account");

	@Test
	public void startShowsLoginWithoutAccountAndSyncStatusWithOne() {
		MainActivity activity = startActivity();
		// Starting the activity installs the app's uncaught exception handler process-wide.
		assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof UnhandledExceptionHandler);
		AdapterViewFlipper slides = (AdapterViewFlipper) activity.findViewById(R.id.login_landing_flipper);
		// The landing flipper has three slides, and the first one shown carries the "Your contacts
		// online" title.
		assertEquals(3, slides.getAdapter().getCount());
		assertEquals("Your contacts online", ((TextView) slides.getCurrentView().findViewById(R.id.adapter_landing_title_textView)).getText().toString());
		assertNotNull(activity.findViewById(R.id.login_button));

		// Once an account exists, a fresh start of the activity shows the sync status screen
		// instead of the login button.
		accounts.addAccountExplicitly(account, PASSWORD, null);
		activity = startActivity();
		assertEquals("Contacts never synced", statusText(activity));
		assertNotNull(activity.findViewById(R.id.sync_status_logout_button));
	}

	@Test
	public void loginAddsAccountAndShowsSyncStatus() throws Exception {
		MainActivity activity = startActivity();
		login(activity, USER, PASSWORD);

		assertEquals(PASSWORD, accounts.getPassword(accounts.getAccountsByType("de.torrerex.account")[0]));
		// Login must make the account syncable (1) and turn on automatic sync for the contacts
		// authority.
		assertEquals(1, ContentResolver.getIsSyncable(account, ContactsContract.AUTHORITY));
		assertTrue(ContentResolver.getSyncAutomatically(account, ContactsContract.AUTHORITY));
		assertEquals(USER, new PersistentSharedPreferences(activity).getUserLogin().getUsername());
		// The password is kept only in AccountManager; the preferences store the user name with an
		// empty password.
		assertEquals("", new PersistentSharedPreferences(activity).getUserLogin().getPassword());
		assertEquals("Contacts never synced", statusText(activity));
	}

	@Test
	public void failedLoginsShowErrorDialogs() throws Exception {
		MainActivity activity = startActivity();
		// An empty password, a wrong password and an unreachable server each give their own dialog
		// message.
		login(activity, USER, "");
		assertEquals("Please enter your user name and password.", dialogMessage());

		login(activity, USER, "wrong");
		assertEquals("Login failed: wrong user name or password.", dialogMessage());

		// With the server stopped, login fails with "Connection refused", no account is added and
		// the login button stays on screen.
		server.stop();
		login(activity, USER, PASSWORD);
		assertEquals("Connection refused", dialogMessage());
		assertEquals(0, accounts.getAccounts().length);
		assertNotNull(activity.findViewById(R.id.login_button));
	}

	@Test
	public void resyncRequestsSyncOfTheAccount() throws Exception {
		// An ActivityController is used here instead of startActivity so the test can call
		// recreate() later.
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		login(controller.get(), USER, PASSWORD);

		controller.get().findViewById(R.id.fragment_sync_resync_button).performClick();
		assertEquals("Syncing contacts…", shadowOf((ProgressDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
		// ShadowContentResolver counts sync requests, so exactly one request means one click led
		// to one ContentResolver sync request.
		assertEquals(1, ShadowContentResolver.getStatus(account, ContactsContract.AUTHORITY).syncRequests);
		// turning the phone closes the dialog with the old screen
		controller.recreate();
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void logoutRemovesAccountAndShowsLogin() throws Exception {
		MainActivity activity = startActivity();
		login(activity, USER, PASSWORD);

		activity.findViewById(R.id.sync_status_logout_button).performClick();
		// The checks run after waitForTasks so that work started by the click has finished.
		waitForTasks();
		assertEquals(0, accounts.getAccounts().length);
		assertEquals("", new PersistentSharedPreferences(activity).getUserLogin().getUsername());
		assertNotNull(activity.findViewById(R.id.login_button));
		// The sync result view belongs to the status screen, so null here shows that screen is
		// gone.
		assertNull(activity.findViewById(R.id.fragment_sync_sync_result_textview));

		// The removed status screen's receivers are gone.
		assertFalse(shadowOf(RuntimeEnvironment.getApplication()).hasReceiverForIntent(new Intent(SyncManager.ACTION_SYNC_FINISHED)));
	}
}
