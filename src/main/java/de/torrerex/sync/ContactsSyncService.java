package de.torrerex.sync;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Gives Android's sync manager the binder of the contacts sync adapter.
 */
public class ContactsSyncService extends Service {

	private ContactsSyncAdapter syncAdapter;

	@Override
	public void onCreate() {
		super.onCreate();
		syncAdapter = new ContactsSyncAdapter(getApplicationContext());
	}

	@Override
	public IBinder onBind(Intent intent) {
		return syncAdapter.getSyncAdapterBinder();
	}
}
