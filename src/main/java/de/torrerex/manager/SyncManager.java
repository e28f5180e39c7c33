/*
 * Syncs device contacts with the REST API and reports progress through context broadcasts.
 * doBackgroundSync broadcasts start, logs in with the account's stored password, and sends the
 * contacts plus the own profile under a device-identified source. It then logs out, saves a
 * timestamp and broadcasts finished or failed. requestBackgroundSync only asks the system to
 * schedule a sync. UI code adds SyncEventListeners: the first registration attaches three
 * broadcast receivers to the context and removing the last one detaches them. Each receiver passes
 * its event to every listener.
 */
package de.torrerex.manager;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.SyncResult;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.util.Log;

import de.torrerex.R;
import de.torrerex.config.AppProperties;
import de.torrerex.config.PropKey;
import de.torrerex.factory.KKRestApiFactory;
import de.torrerex.model.android.adapter.MappingFailureException;
import de.torrerex.model.android.adapter.UserProfileAdapter;
import de.torrerex.model.android.helper.UserLoginModelHelper;
import de.torrerex.model.android.manager.ContactManager;
import de.torrerex.model.android.manager.UserProfileManager;
import de.solnefen.kid.webservice.model.Contact;
import de.solnefen.kid.webservice.model.ContactSource;
import de.solnefen.kid.webservice.model.rest.ContactSync;
import de.solnefen.kk.api.model.ContactList;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SyncManager {

	private static final String LOG_TAG = SyncManager.class.getSimpleName();

	private Context context;

	public static final String SYNC_PREF_FILE = "de.solnefen.kid.android.syncPrefs";

	/**
	 * These keys name both the preference entry and the extras on the finished broadcast.
	 */
	private final String PREF_KEY_LAST_SYNC_DATE = "lastSyncDate";
	private final String PREF_KEY_NUM_SYNCED_CONTACTS = "numSyncedContacts";

	/**
	 * Static, so every instance in the process shares it. It is empty until a sync finishes here
	 * and is never loaded from preferences.
	 */
	private static String lastSyncDateCached = "";

	public static final String ACTION_SYNC_FINISHED = "de.solnefen.kid.android.ACTION_SYNC_FINISHED";
	private static IntentFilter syncFinishedIntentFilter = new IntentFilter(ACTION_SYNC_FINISHED);
	public static final String ACTION_SYNC_STARTED = "de.solnefen.kid.android.ACTION_SYNC_STARTED";
	private static IntentFilter syncStartedIntentFilter = new IntentFilter(ACTION_SYNC_STARTED);
	public static final String ACTION_SYNC_FAILED = "de.solnefen.kid.android.ACTION_SYNC_FAILED";
	private static IntentFilter syncFailedIntentFilter = new IntentFilter(ACTION_SYNC_FAILED);


	/**
	 * Keyed by the listener itself, so the map works as a set and registering the same listener
	 * twice keeps one entry.
	 */
	private final Map<SyncEventListener, SyncEventListener> eventListeners = new HashMap<SyncEventListener, SyncEventListener>();

	private final boolean isIntentFilterRegistered = false;

	public SyncManager(Context context) {
		this.context = context;
	}


	/**
	 * Login, sync and logout run in this order. If any exception reaches this catch, one failed
	 * broadcast goes out and the later steps are skipped. Mapping failures inside doSync are
	 * collected there, so finished is still broadcast.
	 */
	public void doBackgroundSync(Account account, List<MappingFailureException> mappingExceptions, SyncResult syncResult) {
		try {
			notifySyncStarted();
			login(account);
			doSync(mappingExceptions, syncResult);
			logout();
			// The timestamp is taken only after logout succeeds. It is formatted in the default
			// locale's date-time style.
			String lastSyncDate = storeLastSyncDate();
			// numEntries is set from the server's reply.
			notifySyncFinished(lastSyncDate, String.valueOf(syncResult.stats.numEntries));
		} catch (Exception e) {
			e.printStackTrace();
			notifySyncFailed();
		}
	}

	public void requestBackgroundSync() {
		AccountManager accountManager = AccountManager.get(context);

		// Only the first account of the configured type is used, and with no such account nothing
		// is requested.
		Account[] allKkAccounts = accountManager.getAccountsByType(AppProperties.getProperty(PropKey.Authenticator.authTokenType));
		if (allKkAccounts.length > 0) {
			Bundle bundle = new Bundle();
			bundle.putBoolean(ContentResolver.SYNC_EXTRAS_MANUAL, true);
			ContentResolver.requestSync(allKkAccounts[0], ContactsContract.AUTHORITY, bundle);
		}
	}


	public void registerEventListener(SyncEventListener listener) {
		// The receivers are attached only on the move from zero to one listener. That matches
		// unregisterEventListener detaching them on the move back to zero.
		if (eventListeners.size() == 0) {
			registerIntentFilter();
		}
		eventListeners.put(listener, listener);

	}

	/**
	 * Call this only for a registered listener. Removing from an already empty map still reaches
	 * unregisterReceiver for receivers that are not registered.
	 */
	public void unregisterEventListener(SyncEventListener listener) {
		eventListeners.remove(listener);
		if (eventListeners.size() == 0) {
			unregisterIntentFilter();
		}
	}

	private void registerIntentFilter() {
		context.registerReceiver(syncStartedBroadcastReceiver, syncStartedIntentFilter);
		context.registerReceiver(syncFinishedBroadcastReceiver, syncFinishedIntentFilter);
		context.registerReceiver(syncFailedBroadcastReceiver, syncFailedIntentFilter);
	}

	private void unregisterIntentFilter() {
		context.unregisterReceiver(syncStartedBroadcastReceiver);
		context.unregisterReceiver(syncFinishedBroadcastReceiver);
		context.unregisterReceiver(syncFailedBroadcastReceiver);
	}

	/**
	 * onReceive runs on the thread of the context's registration, and reads the same extra keys
	 * that notifySyncFinished writes.
	 */
	private BroadcastReceiver syncFinishedBroadcastReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String lastSyncDate = intent.getStringExtra(PREF_KEY_LAST_SYNC_DATE);
			String numContacts = intent.getStringExtra(PREF_KEY_NUM_SYNCED_CONTACTS);
			for (SyncEventListener listener : eventListeners.values()) {
				listener.onSyncFinished(lastSyncDate, numContacts);
			}
		}
	};
	private BroadcastReceiver syncStartedBroadcastReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			for (SyncEventListener listener : eventListeners.values()) {
				listener.onSyncStarted();
			}
		}
	};
	private BroadcastReceiver syncFailedBroadcastReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			for (SyncEventListener listener : eventListeners.values()) {
				listener.onSyncFailed();
			}
		}
	};


	public String storeLastSyncDate() {
		String now = DateFormat.getDateTimeInstance().format(Calendar.getInstance().getTime());
		storeLastSyncDate(now);
		return now;
	}

	public void storeLastSyncDate(String now) {
		// commit writes synchronously, so retrieveLastSyncDate sees the new value as soon as this
		// returns.
		SharedPreferences sharedPref = context.getSharedPreferences(SYNC_PREF_FILE, Context.MODE_PRIVATE);
		SharedPreferences.Editor sharedPrefEditor = sharedPref.edit();
		sharedPrefEditor.putString(PREF_KEY_LAST_SYNC_DATE, now);
		sharedPrefEditor.commit();
	}

	public String retrieveLastSyncDate() {
		SharedPreferences sharedPref = context.getSharedPreferences(SYNC_PREF_FILE, Context.MODE_PRIVATE);
		// Returns "" when no sync has ever been stored.
		return sharedPref.getString(PREF_KEY_LAST_SYNC_DATE, "");
	}

	public String getLastCachedSyncDate() {
		return lastSyncDateCached;
	}


	private void notifySyncStarted() {
		context.sendBroadcast(new Intent(ACTION_SYNC_STARTED));
	}

	private void notifySyncFinished(String lastSyncDate, String numContacts) {
		// Only the static cache is updated here, while the persisted copy is written by
		// storeLastSyncDate.
		lastSyncDateCached = lastSyncDate;
		Intent finishIntent = new Intent(ACTION_SYNC_FINISHED);
		finishIntent.putExtra(PREF_KEY_LAST_SYNC_DATE, lastSyncDate);
		finishIntent.putExtra(PREF_KEY_NUM_SYNCED_CONTACTS, numContacts);
		context.sendBroadcast(finishIntent);
	}

	private void notifySyncFailed() {
		context.sendBroadcast(new Intent(ACTION_SYNC_FAILED));
	}

	private void login(Account account) {
		AccountManager am = AccountManager.get(context);
		// The credentials come straight from AccountManager, so the account must have a stored
		// password.
		UserLoginModelHelper userLogin = new UserLoginModelHelper(account.name, am.getPassword(account));
		KKRestApiFactory.getNewInstance().authenticate(userLogin);
	}

	/**
	 * Mapping failures are added to the caller's list and logged. Any other error while reading
	 * contacts, or a failed server call, is thrown on, so no partial list is sent as a full sync.
	 */
	private void doSync(List<MappingFailureException> mappingExceptions, SyncResult syncResult) {
		ContactManager contactManager = new ContactManager();
		// If getContacts itself throws a MappingFailureException, this empty list is what gets
		// sent.
		ContactList contactList = new ContactList();
		try {
			contactList = contactManager.getContacts(context);
			mappingExceptions.addAll(contactManager.getMappingExceptions());

			UserProfileManager userProfileManager = new UserProfileManager();
			UserProfileAdapter userProfile = userProfileManager.getProfile(context);
			if (userProfile != null) {
				Contact ownContact = userProfileManager.aggregateProfileToOwnContact(userProfile);
				contactList.add(ownContact);
			}
		} catch (MappingFailureException e) {
			mappingExceptions.add(e);
		} catch (Exception e) {
			e.printStackTrace();
			throw new RuntimeException(e);
		}

		// The summary also covers any exceptions the caller already had in the list, and the
		// heading is logged once per exception.
		for (MappingFailureException ex : mappingExceptions) {
			Log.v(LOG_TAG, "============= MappingFailureException summary =============");
			Log.v(LOG_TAG, "- " + Log.getStackTraceString(ex));
		}

		try {
			ContactSync contactSync = getContactSyncInstance(context, contactList);
			ContactList contactListResp = KKRestApiFactory.getNewInstance().syncContacts(contactSync);
			// The count comes from the returned list, so it can differ from the number of contacts
			// sent.
			syncResult.stats.numEntries = contactListResp.size();
			Log.i(LOG_TAG, "synced " + contactListResp.size() + " contacts ");
		} catch (Exception e) {
			e.printStackTrace();
			throw new RuntimeException(e);
		}
	}

	private ContactSync getContactSyncInstance(Context c, ContactList contactList) {
		ContactSource contactSource = new ContactSource();
		// The external ID comes from DeviceDataManager's fallback chain, so a device sends the
		// same ID while that chain stays stable.
		contactSource.setExternalId(new DeviceDataManager(c).getDeviceId());
		contactSource.setType(ContactSource.Type.ANDROID);
		contactSource.setLabel(c.getResources().getString(R.string.device_label));

		ContactSync contactSync = new ContactSync();
		contactSync.setSource(contactSource);
		contactSync.setContacts(contactList);

		return contactSync;
	}

	private void logout() {
		KKRestApiFactory.getNewInstance().logout();
	}
}
