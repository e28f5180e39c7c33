/*
 * Keeps one shared record of network state as a type and a speed, and pushes it to registered
 * listeners. getInstance builds the single instance on first use, and the constructor starts a
 * background check right away. Each checkConnections call runs a CheckConnections task, whose
 * updateConnectivity sorts the active network into a type and speed. It then probes reachability
 * by opening TCP connections and passes the result to every listener through alert. The getters
 * only return the last stored pair, which reads CONNECTED and SLOW until the first check finishes.
 */
package de.torrerex.helper.connectivity;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.telephony.TelephonyManager;
import android.util.Log;

import de.torrerex.common.MobileNetworkInfo;
import de.torrerex.config.AppProperties;
import de.torrerex.config.PropKey;
import de.torrerex.ui.activity.TorrerexApplication;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.MalformedURLException;
import java.net.Socket;
import java.net.SocketAddress;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ConnectionManager {

	private static final String LOG_TAG = ConnectionManager.class.getSimpleName();
	private static ConnectionManager _instance = null;
	/**
	 * These two starting values are what the getters report until the first background check
	 * replaces them.
	 */
	private ConnectivityType _current_connectivity_type = ConnectivityType.CONNECTED;
	private ConnectivitySpeed _current_connectivity_speed = ConnectivitySpeed.SLOW;

	private ConnectivityManager _connectivityManager = null;

	/**
	 * The copy-on-write list lets a listener register or unregister from inside
	 * onConnectivityChanged without breaking the loop in alert.
	 */
	private List<IConnectivityListener> _connectivityListeners = new CopyOnWriteArrayList<IConnectivityListener>();

	/**
	 * These subtype codes are matched in isConnectionFast next to the TelephonyManager constants.
	 */
	private static final int NETWORK_TYPE_EHRPD = 14;
	private static final int NETWORK_TYPE_EVDO_B = 12;
	private static final int NETWORK_TYPE_HSPAP = 15;
	private static final int NETWORK_TYPE_IDEN = 11;
	private static final int NETWORK_TYPE_LTE = 13;

	private ConnectionManager() {
		// TorrerexApplication must already be initialised before the first getInstance() call.
		_connectivityManager = (ConnectivityManager) TorrerexApplication.getInstance()._kkContext.getSystemService(Context.CONNECTIVITY_SERVICE);
		// The first check runs asynchronously, so getInstance returns before the stored state
		// reflects the real network.
		checkConnections();
	}
	
	public static ConnectionManager getInstance() {
		if (_instance == null)
			_instance = new ConnectionManager();
		return _instance;
	}

	public ConnectivityType getCurrentConnectivityType() {
		return _current_connectivity_type;
	}
	public ConnectivitySpeed getCurrentConnectivitySpeed() {
		return _current_connectivity_speed;
	}


	public void registerConnectivityListener(IConnectivityListener connectivityListener) {
		_connectivityListeners.add(connectivityListener);
	}


	public void unregisterConnectivityListener(IConnectivityListener connectivityListener) {
		_connectivityListeners.remove(connectivityListener);
	}


	/**
	 * Each call starts a new AsyncTask, and the result arrives only through listeners, possibly
	 * seconds later because of the socket probes.
	 */
	public void checkConnections() {
		new CheckConnections().execute();
	}


	/**
	 * Runs on the task's background thread, so a listener that touches views has to move to the UI
	 * thread itself.
	 */
	private void alert() {
		for (IConnectivityListener l : _connectivityListeners) {
			l.onConnectivityChanged(_current_connectivity_type, _current_connectivity_speed);
		}
	}


	/**
	 * Worked cases: no active network gives INTERNET_NOT_REACHABLE/NOT_CONNECTED. Connecting but
	 * not yet connected gives CONNECTING/NOT_CONNECTED. Connected with both probes passing gives
	 * CONNECTED with FAST or SLOW. Connected with the google probe passing but the base URL probe
	 * failing gives HOST_NOT_REACHABLE/NOT_CONNECTED.
	 */
	private void updateConnectivity() {
		Log.d(LOG_TAG,"Updating connectivity.");
		NetworkInfo activeNetwork = _connectivityManager.getActiveNetworkInfo();
		if (activeNetwork != null) {
			if (activeNetwork.isConnectedOrConnecting()) {
				_current_connectivity_type = ConnectivityType.CONNECTING;
				_current_connectivity_speed = ConnectivitySpeed.NOT_CONNECTED;
				if (activeNetwork.isConnected()) {
					_current_connectivity_type = ConnectivityType.CONNECTED;
					if (isConnectedFast())
						_current_connectivity_speed = ConnectivitySpeed.FAST;
					else
						_current_connectivity_speed = ConnectivitySpeed.SLOW;
					// The general internet probe runs first, so a dead uplink is never reported as
					// an unreachable app host. The two probes together can block for about 8
					// seconds plus name lookups.
					if (!checkInternetConnection("http://www.google.com")) {
						_current_connectivity_type = ConnectivityType.INTERNET_NOT_REACHABLE;
						_current_connectivity_speed = ConnectivitySpeed.NOT_CONNECTED;
					} else if (!checkInternetConnection(AppProperties.getProperty(PropKey.Misc.baseUrl))) {
						_current_connectivity_type = ConnectivityType.HOST_NOT_REACHABLE;
						_current_connectivity_speed = ConnectivitySpeed.NOT_CONNECTED;
					}
				}
			} else {
				_current_connectivity_type = ConnectivityType.INTERNET_NOT_REACHABLE;
				_current_connectivity_speed = ConnectivitySpeed.NOT_CONNECTED;	
			}
		} else {
			_current_connectivity_type = ConnectivityType.INTERNET_NOT_REACHABLE;
			_current_connectivity_speed = ConnectivitySpeed.NOT_CONNECTED;
		}
		// Listeners are notified after every check, even when nothing changed.
		alert();
	}

	
	public boolean checkInternetConnection(String urlString) {
		boolean isConnected = false;
		try {
			// Create a URL for the desired page
			URL url = new URL(urlString);
			isConnected = checkInternetConnection(InetAddress.getByName(url.getHost()),80);
		} catch (UnknownHostException e) {
			e.printStackTrace();
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}
		return isConnected;
	}

	public boolean checkInternetConnection(InetAddress address, int port) {
		boolean isConnected = false;
		Socket sock = null;
		try {
			SocketAddress sockaddr = new InetSocketAddress(address, port);
			sock = new Socket();
			// The 4000 ms limit covers only the connect call, not the DNS lookup done by the
			// caller.
			int timeoutMs = 4000;
			sock.connect(sockaddr, timeoutMs);
			isConnected = true;
		} catch (Exception e) {}
		if (sock != null)
			try {
				sock.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		return isConnected;
	}

	/**
	 * Any other type than TYPE_WIFI and TYPE_MOBILE, or no connected network, returns "".
	 */
	public static String getConnectionIp() {

		int connectionType = -1;
		String connectionIP = "";

		// Static and based on the application context, so it works without the singleton having
		// been created.
		ConnectivityManager conMan = (ConnectivityManager) TorrerexApplication.getInstance().getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = conMan.getActiveNetworkInfo();
		if (netInfo != null && netInfo.isConnected()) {
			connectionType = netInfo.getType();
		}

		if (connectionType == ConnectivityManager.TYPE_WIFI) {
			connectionIP = MobileNetworkInfo.getLocalIp();
		} else if (connectionType == ConnectivityManager.TYPE_MOBILE) {
			connectionIP = MobileNetworkInfo.getTunnelIp();
		}
		return connectionIP;
	}

	public boolean isConnected() {
		NetworkInfo info = _connectivityManager.getActiveNetworkInfo();
		if (info != null && info.isConnected())
			return true;
		return false;
	}

	/**
	 * Reports false when nothing is connected, and otherwise defers to isConnectionFast with the
	 * live type and subtype.
	 */
	public boolean isConnectedFast() {
		NetworkInfo info = _connectivityManager.getActiveNetworkInfo();
		if (info != null && info.isConnected()) {
			return isConnectionFast(info.getType(), info.getSubtype());
		}
		return false;
	}

	/**
	 * Check if the connection is fast
	 */
	public boolean isConnectionFast(int type, int subType) {
		boolean isFast = true;
		if (type == ConnectivityManager.TYPE_WIFI) {
			Log.i(LOG_TAG, "CONNECTED VIA WIFI");
		} else if (type == ConnectivityManager.TYPE_MOBILE) {
			switch (subType) {
				case TelephonyManager.NETWORK_TYPE_1xRTT:
					isFast = false;
					break;
				case TelephonyManager.NETWORK_TYPE_CDMA:
					isFast = false;
					break;
				case TelephonyManager.NETWORK_TYPE_EDGE:
					isFast = false;
					break;
				case TelephonyManager.NETWORK_TYPE_EVDO_0:
					isFast = true;
					break;
				case TelephonyManager.NETWORK_TYPE_EVDO_A:
					isFast = true;
					break;
				case TelephonyManager.NETWORK_TYPE_GPRS:
					isFast = false;
					break;
				case TelephonyManager.NETWORK_TYPE_HSDPA:
					isFast = true;
					break;
				case TelephonyManager.NETWORK_TYPE_HSPA:
					isFast = true;
					break;
				case TelephonyManager.NETWORK_TYPE_HSUPA:
					isFast = true;
					break;
				case NETWORK_TYPE_EVDO_B:
					isFast = true;
					break;
				case NETWORK_TYPE_EHRPD:
					isFast = true;
					break;
				case NETWORK_TYPE_HSPAP:
					isFast = true;
					break;
				case NETWORK_TYPE_IDEN:
					isFast = false;
					break;
				case NETWORK_TYPE_LTE:
					isFast = true;
					break;
				case TelephonyManager.NETWORK_TYPE_UMTS:
					isFast = true;
					break;
				// Any mobile subtype not listed, including newer ones, counts as slow.
				default:
					isFast = false;
					break;
			}
		} else {
			// Network types other than wifi and mobile count as slow.
			isFast = false;
		}
		return isFast;
	}


	/**
	 * doInBackground keeps every blocking probe off the UI thread. The inner class holds a
	 * reference to the outer manager.
	 */
	private class CheckConnections extends AsyncTask<Void,Void,Void> {

		@Override
		protected Void doInBackground(Void... voids) {
			updateConnectivity();
			return null;
		}

	}

}
