package de.torrerex.config;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.util.Log;

import de.torrerex.ui.activity.TorrerexApplication;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Allows access to all properties which were defined in the
 * property files in the assets package. You'll find keys
 * to look up these properties in {@link PropKey}.
 *
 */
public class AppProperties extends PropKey {

	/**
	 * Create a logger for this class, to provide detailed information.
	 */
	private static final String LOG_TAG = AppProperties.class.getSimpleName();

	/** Properties as loaded from the property files. */
	private static Properties appProperties = null;
	private final static Context context = TorrerexApplication.getAppContext();

	/**
	 * Loads the properties from the property files into memory.
	 */
	@SuppressWarnings("deprecation")
	private static void loadProperties() {

		appProperties = new Properties();

		Resources resources = context.getResources();
		AssetManager assetManager = resources.getAssets();

		String [] propertyFiles = PropKey.getPropertyFiles();
		for(String propertyFile : propertyFiles ) {
			propertyFile = propertyFile.replaceFirst("/assets/", "");
			loadPropertyFile(assetManager, propertyFile);
		}

		Log.i(LOG_TAG, "Properties loaded: " + appProperties.toString());
	}

	private static void loadPropertyFile(AssetManager assetManager, String propertyFile) {


		try {
			InputStream is = assetManager.open(propertyFile);

			try {
				appProperties.load(is);
			} finally {
				is.close();
			}
		}
		catch (IOException e) {
			Log.e(LOG_TAG, "Failed to open " + propertyFile + ": " + e);
		}
	}


	/**
	 * Returns the value of the application property which has the given
	 * key.
	 * 
	 * @param property
	 *            The property to be queried.
	 * @return The property's value as a String.
	 */
	public synchronized static String getProperty(AppProperty property) {
		if (appProperties == null) {
			loadProperties();
		}

		String value = appProperties.getProperty(property.getKey());
		if ( value == null ) {
			Log.w(LOG_TAG,
					"Property " + property.getKey() + " not found!");
		}

		return value;
	}


	public static synchronized String getVersionInformation(Context context) {
		PackageInfo pInfo;
		try {
			pInfo = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			Log.e(LOG_TAG, "", e);
			return "";
		}

		String androidVersion = pInfo.versionName + "-" + pInfo.versionCode;
		String buildProfile = getProperty(Application.buildProfile);
		String version = getProperty(Application.version);
		String buildNumber = getProperty(Application.buildNumber);
		String scmBranch = getProperty(Application.scmBranch);

		String versionInformation = "Android version: " + androidVersion + "\n";

		versionInformation += "App version: " + version + "\n";
		versionInformation += "Build: " + buildNumber + "-" + scmBranch + "\n";
		versionInformation += "Build profile: " + buildProfile;

		return versionInformation;
	}

}
