package de.torrerex.authenticator;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Gives Android's account manager the binder of the account authenticator.
 */
public class AuthenticatorService extends Service {

	private AccountAuthenticator authenticator;

	@Override
	public void onCreate() {
		super.onCreate();
		authenticator = new AccountAuthenticator(this);
	}

	@Override
	public IBinder onBind(Intent intent) {
		return authenticator.getIBinder();
	}
}
