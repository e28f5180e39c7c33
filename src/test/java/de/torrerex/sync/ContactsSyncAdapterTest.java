/*
 * Runs full syncs against the test server. Contacts and a profile are seeded, MainActivity is
 * started and logged in, and performSync runs the sync adapter for the account. The test then
 * checks the server's stored contacts, the SyncResult and the status text. The two failure cases,
 * a stopped server and a contacts provider whose queries throw, both end in the same status text.
 */
package de.torrerex.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.SyncResult;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

import de.solnefen.kid.webservice.model.Contact;
import de.torrerex.AppTestBase;
import de.torrerex.R;
import de.torrerex.stub.ContactsProviderStub;
import de.torrerex.ui.activity.MainActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowContentResolver;

public class ContactsSyncAdapterTest extends AppTestBase {
	/**
	 * Named after the logged-in user with the app's account type; performSync runs for this
	 * account.
	 */
	private final Account account = new Account(USER, "de.torrerex.account");

	@Test
	public void syncSendsDeviceContactsAndOwnContact() throws Exception {
		addContact(1, "Anna", "Alt", "01701234567");
		addContact(2, "Bert", "Berg", "01717654321");
		addProfile("Demo", "User", "demo@example.org");
		MainActivity activity = startActivity();
		login(activity, USER, PASSWORD);

		SyncResult result = performSync(account);

		List<String> names = new ArrayList<String>();
		for (Contact contact : server.getContacts(USER))
			names.add(contact.getFirstNameValue() + " " + contact.getLastNameValue());
		// The server holds the two device contacts in order, followed by the own contact built
		// from the profile.
		assertEquals("[Anna Alt, Bert Berg, Demo User]", names.toString());
		// numEntries counts the own contact as well.
		assertEquals(3, result.stats.numEntries);
		// The status text is passed as the message so a mismatch shows it; .+ matches the varying
		// part after "Sync finished".
		assertTrue(statusText(activity), statusText(activity).matches("Sync finished .+\n3 contacts synced"));

		// The sync logged out already; logging out from the screen still ends the login.
		activity.findViewById(R.id.sync_status_logout_button).performClick();
		// The logout runs as a task, so it is waited for before the accounts are counted.
		waitForTasks();
		assertEquals(0, AccountManager.get(activity).getAccounts().length);
	}

	@Test
	public void syncWithServerDownShowsFailed() throws Exception {
		MainActivity activity = startActivity();
		login(activity, USER, PASSWORD);
		// Stopped only after the login succeeded, so only the sync meets the stopped server.
		server.stop();

		performSync(account);

		assertEquals("Sync failed", statusText(activity));
	}

	@Test
	public void syncFailsWhenContactsMayNotBeRead() throws Exception {
		MainActivity activity = startActivity();
		login(activity, USER, PASSWORD);

		// Replaces the contacts provider for the rest of the test; every query throws as if
		// reading contacts were not allowed, and the status then shows the sync as failed.
		ShadowContentResolver.registerProviderInternal(ContactsContract.AUTHORITY, new ContactsProviderStub() {
			public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
				throw new SecurityException("Permission Denial: reading contacts");
			}
		});
		performSync(account);
		assertEquals("Sync failed", statusText(activity));
	}
}
