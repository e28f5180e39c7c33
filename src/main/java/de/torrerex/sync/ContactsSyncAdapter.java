package de.torrerex.sync;

import android.accounts.Account;
import android.content.AbstractThreadedSyncAdapter;
import android.content.ContentProviderClient;
import android.content.Context;
import android.content.SyncResult;
import android.os.Bundle;

import de.torrerex.manager.SyncManager;
import de.torrerex.model.android.adapter.MappingFailureException;

import java.util.ArrayList;

/**
 * Android calls onPerformSync on its own thread when a contacts sync of the app's account is due.
 */
public class ContactsSyncAdapter extends AbstractThreadedSyncAdapter {

	public ContactsSyncAdapter(Context context) {
		super(context, true);
	}

	@Override
	public void onPerformSync(Account account, Bundle extras, String authority, ContentProviderClient provider, SyncResult syncResult) {
		new SyncManager(getContext()).doBackgroundSync(account, new ArrayList<MappingFailureException>(), syncResult);
	}
}
