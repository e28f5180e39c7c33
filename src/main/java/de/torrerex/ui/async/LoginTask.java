/*
 * Authenticates a user login off the UI thread. It tells a listener when the work begins, then
 * reports either an error or the boolean result. On success the login model is stored in
 * persistent shared preferences. The exception caught in the background is kept in a field so the
 * UI-thread callback can pass it on.
 */
package de.torrerex.ui.async;

import android.os.AsyncTask;
import android.util.Log;

import de.torrerex.config.PersistentSharedPreferences;
import de.torrerex.factory.KKRestApiFactory;
import de.torrerex.model.android.helper.UserLoginModelHelper;
import de.torrerex.ui.activity.TorrerexApplication;
import de.solnefen.kid.webservice.model.rest.UserLogin;

public class LoginTask extends AsyncTask<UserLoginModelHelper, Void, Boolean> {

	public interface ILoginTaskListener {

		public void onLoginTaskBegin();

		public void onLoginTaskError(Exception e);

		public void onLoginTaskEnded(Boolean success);

	}

	private static final String LOG_TAG = LoginTask.class.getSimpleName();

	private Exception _exception = null;

	private ILoginTaskListener _listener;

	public LoginTask(ILoginTaskListener listener) {
		_listener = listener;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();

		_listener.onLoginTaskBegin();
	}

	@Override
	protected Boolean doInBackground(UserLoginModelHelper... params) {
		Boolean result = null;

		try {
			// Only the first argument is used. Assigning it to UserLogin compiles only because
			// UserLoginModelHelper is a subtype of UserLogin.
			final UserLogin userLoginModel = params[0];
			result = KKRestApiFactory.getNewInstance().authenticate(userLoginModel);
			// Unboxing throws if authenticate returns null, so that case goes to the catch and is
			// reported as an error.
			if (result) {
				Log.d(LOG_TAG, "authentication result = " + result.toString());
				PersistentSharedPreferences prefs = new PersistentSharedPreferences(TorrerexApplication.getInstance().getApplicationContext());
				prefs.addUserLoginModel(params[0]);
			}

		} catch (Exception e) {
			e.printStackTrace();

			// a null result reports the error to the listener
			result = null;
			_exception = e;
		}

		return result;
	}

	@Override
	protected void onPostExecute(Boolean result) {
		if (result == null) {
			_listener.onLoginTaskError(_exception);
		} else {
			_listener.onLoginTaskEnded(result);
		}

		super.onPostExecute(result);
	}

}
