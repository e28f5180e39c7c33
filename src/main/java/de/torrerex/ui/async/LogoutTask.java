/*
 * Performs a logout call in the background and tells a listener when it starts and whether it
 * ended or failed. doInBackground only records any exception, and onPostExecute chooses the
 * callback from that field.
 */
package de.torrerex.ui.async;

import android.os.AsyncTask;

import de.torrerex.factory.KKRestApiFactory;

public class LogoutTask extends AsyncTask<Void, Void, Void> {

	public interface ILogoutTaskListener {

		public void onLogoutTaskBegin();

		public void onLogoutTaskEnded();

		public void onLogoutTaskError(Exception e);

	}

	private Exception _exception = null;

	private ILogoutTaskListener _listener;

	public LogoutTask(ILogoutTaskListener listener) {
		_listener = listener;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();

		_listener.onLogoutTaskBegin();
	}

	@Override
	protected Void doInBackground(Void... params) {
		try {
			KKRestApiFactory.getNewInstance().logout();
		} catch (Exception e) {
			_exception = e;
		}
		// The return value carries nothing; success is judged only by _exception being null.
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		if (_exception != null) {
			_listener.onLogoutTaskError(_exception);
		} else {
			_listener.onLogoutTaskEnded();
		}

		super.onPostExecute(result);
	}

}
