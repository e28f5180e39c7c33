/*
 * Extends AbstractAccountAuthenticator, whose binder AuthenticatorService hands to Android's
 * account manager; the manager calls these methods and relays the bundles they return. Only
 * addAccount does work, answering with an intent instead of an account.
 */
package de.torrerex.authenticator;

import android.accounts.AbstractAccountAuthenticator;
import android.accounts.Account;
import android.accounts.AccountAuthenticatorResponse;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import de.torrerex.ui.activity.MainActivity;

/**
 * Minimal authenticator of the app's account type: adding an account opens the login screen,
 * which adds the account itself. The password is stored with the account; there are no tokens,
 * and the other requests are not supported.
 */
public class AccountAuthenticator extends AbstractAccountAuthenticator {

	/**
	 * Used only to build the intent in addAccount; AuthenticatorService passes itself.
	 */
	private final Context context;

	public AccountAuthenticator(Context context) {
		// The superclass sets up the binder that getIBinder later returns.
		super(context);
		this.context = context;
	}

	@Override
	public Bundle addAccount(AccountAuthenticatorResponse response, String accountType, String authTokenType, String[] requiredFeatures, Bundle options) {
		// The response travels as an extra under the key Android's account framework uses, so the
		// started activity can answer the pending request.
		Intent intent = new Intent(context, MainActivity.class);
		intent.putExtra(AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE, response);
		Bundle bundle = new Bundle();
		// A result bundle holding KEY_INTENT makes the account manager start that activity rather
		// than treat an account as added; accountType, authTokenType, requiredFeatures and options
		// are ignored.
		bundle.putParcelable(AccountManager.KEY_INTENT, intent);
		return bundle;
	}

	@Override
	public Bundle editProperties(AccountAuthenticatorResponse response, String accountType) {
		// The framework's binder wrapper reports UnsupportedOperationException to the caller as an
		// unsupported-operation error, not as a crash.
		throw new UnsupportedOperationException();
	}

	@Override
	public Bundle confirmCredentials(AccountAuthenticatorResponse response, Account account, Bundle options) {
		throw new UnsupportedOperationException();
	}

	@Override
	public Bundle getAuthToken(AccountAuthenticatorResponse response, Account account, String authTokenType, Bundle options) {
		// No token is ever issued, so this request fails like the others.
		throw new UnsupportedOperationException();
	}

	@Override
	public String getAuthTokenLabel(String authTokenType) {
		throw new UnsupportedOperationException();
	}

	@Override
	public Bundle updateCredentials(AccountAuthenticatorResponse response, Account account, String authTokenType, Bundle options) {
		throw new UnsupportedOperationException();
	}

	@Override
	public Bundle hasFeatures(AccountAuthenticatorResponse response, Account account, String[] features) {
		throw new UnsupportedOperationException();
	}
}
