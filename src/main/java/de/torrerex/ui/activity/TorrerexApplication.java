/*
 * Stores the application object in a static field when it is created so getInstance and
 * getAppContext can reach it anywhere, and installs the app's default handler for uncaught
 * exceptions.
 */
package de.torrerex.ui.activity;

import android.app.Application;
import android.content.Context;

import de.torrerex.exceptions.UnhandledExceptionHandler;

/**
 * The application of the manifest. Gives static access to itself and its context.
 */
public class TorrerexApplication extends Application {

	private static TorrerexApplication _instance;

	public Context _kkContext;

	@Override
	public void onCreate() {
		super.onCreate();
		_instance = this;
		_kkContext = getApplicationContext();
		Thread.setDefaultUncaughtExceptionHandler(new UnhandledExceptionHandler());
	}

	public static TorrerexApplication getInstance() {
		return _instance;
	}

	public static Context getAppContext() {
		return _instance._kkContext;
	}
}
