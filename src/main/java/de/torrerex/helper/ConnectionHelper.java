/*
 * Reports whether the device has an active connected network, its type, and an IP chosen by that
 * type, all read from the system connectivity service through the application context.
 */
package de.torrerex.helper;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import de.torrerex.common.MobileNetworkInfo;
import de.torrerex.ui.activity.TorrerexApplication;

public class ConnectionHelper {

	public static boolean isConnected() {

		return getConnectionType() != -1;

	}

	/**
	 * Yields -1 when no active network exists or it is not connected; isConnected relies on that
	 * sentinel.
	 */
	public static int getConnectionType() {

		int connectionType = -1;
		ConnectivityManager conMan = (ConnectivityManager) TorrerexApplication
				.getInstance().getApplicationContext()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = conMan.getActiveNetworkInfo();
		if (netInfo != null && netInfo.isConnected())
			connectionType = netInfo.getType();
		// TYPE_WIFI = 1;
		// TYPE_MOBILE = 0;
		return connectionType;
	}

	public static String getConnectionIp() {

		// Other network types and no connection leave this empty string.
		String connectionIP = "";

		int connectionType = getConnectionType();

		if (connectionType == ConnectivityManager.TYPE_WIFI)
			connectionIP = MobileNetworkInfo.getLocalIp();
		else if (connectionType == ConnectivityManager.TYPE_MOBILE)
			connectionIP = MobileNetworkInfo.getTunnelIp();

		return connectionIP;
	}
}
