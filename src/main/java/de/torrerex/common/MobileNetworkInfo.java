/*
 * Keeps the device's network addresses and BSSIDs in one cached model, loaded from persistent
 * shared preferences on first access through the application instance. Every read goes through
 * getNetworkInfo, which turns null fields into empty strings. Every setter updates the cached
 * model and writes the whole model back to preferences.
 */
package de.torrerex.common;

import android.text.TextUtils;

import de.torrerex.config.PersistentSharedPreferences;
import de.torrerex.ui.activity.TorrerexApplication;

public class MobileNetworkInfo
{
	private static MobileNetworkInfoModel _networkInfo;
	public static String LastConnectionFrom = "";

	private static MobileNetworkInfoModel getNetworkInfo()
	{
		if (_networkInfo == null)
		{
			_networkInfo = new PersistentSharedPreferences(TorrerexApplication.getInstance().getApplicationContext()).getNetworkInfo();
		}

		// This runs on every access, so a null stored by a setter comes back as an empty string
		// from the next getter.
		if (_networkInfo.LocalIp == null)
			_networkInfo.LocalIp = "";

		if (_networkInfo.TunnelIp == null)
			_networkInfo.TunnelIp = "";

		if (_networkInfo.LocalBSSID == null)
			_networkInfo.LocalBSSID = "";

		if (_networkInfo.LastConnectionBSSID == null)
			_networkInfo.LastConnectionBSSID = "";

		return _networkInfo;
	}

	public static String getLocalIp()
	{
		String ip = MobileConfigurationManager.getStaticIp();

		// A static IP from the configuration file overrides the stored one. When STATIC_IP is null
		// or empty, the saved LocalIp is used instead.
		if (TextUtils.isEmpty(ip))
		{
			ip = getNetworkInfo().LocalIp;
		}

		return ip;
	}

	public static void setLocalIp(String localIp)
	{
		getNetworkInfo().LocalIp = localIp;
		saveToPreferences();
	}

	public static String getTunnelIp()
	{
		return getNetworkInfo().TunnelIp;
	}

	public static void setTunnelIp(String tunnelIp)
	{
		getNetworkInfo().TunnelIp = tunnelIp;
		saveToPreferences();
	}

	public static String getLocalBSSID()
	{
		return getNetworkInfo().LocalBSSID;
	}

	public static void setLocalBSSID(String BSSID)
	{
		getNetworkInfo().LocalBSSID = BSSID;
		saveToPreferences();
	}

	public static String getLastConnectionBSSID()
	{
		return getNetworkInfo().LastConnectionBSSID;
	}

	public static void setLastConnectionBSSID(String BSSID)
	{
		getNetworkInfo().LastConnectionBSSID = BSSID;
		saveToPreferences();
	}

	private static void saveToPreferences()
	{
		new PersistentSharedPreferences(TorrerexApplication.getInstance().getApplicationContext()).setNetworkInfo(_networkInfo);
	}
}
