/*
 * Creates one REST API client from the configured base URL at class load.
 */
package de.torrerex.factory;

import de.torrerex.config.AppProperties;
import de.torrerex.config.PropKey;
import de.solnefen.kk.api.android.TorrerexAndroidRestApi;

public class KKRestApiFactory {

	private static final TorrerexAndroidRestApi api;
	
	static 
	{
		api = new TorrerexAndroidRestApi(AppProperties.getProperty(PropKey.Misc.baseUrl));
	}
	
	/**
	 * Every call returns that same client object.
	 */
	public static TorrerexAndroidRestApi getNewInstance()
	{
		return api;
	}
}
