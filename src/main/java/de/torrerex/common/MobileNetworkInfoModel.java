/*
 * Plain holder of network addresses and BSSIDs; toString renders it as JSON through Gson.
 */
package de.torrerex.common;

import com.google.gson.Gson;

@SuppressWarnings("unused")
public class MobileNetworkInfoModel
{
	public String LocalIp;
	public String TunnelIp;
	public String LocalBSSID;
	public String LastConnectionBSSID;

	public boolean HasRemoteFarmConnection;

	@Override
	public String toString()
	{
		return new Gson().toJson(this);
	}
}
