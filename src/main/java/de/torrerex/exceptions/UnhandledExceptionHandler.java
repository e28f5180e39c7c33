/*
 * Logs each uncaught exception with its thread's name and stack trace. Nothing is rethrown and no
 * other handler is called.
 */
package de.torrerex.exceptions;

import android.util.Log;

/**
 * Handles unhandled exceptions by logging them.
 * 
 */
public class UnhandledExceptionHandler implements Thread.UncaughtExceptionHandler {

	private static final String LOG_TAG = UnhandledExceptionHandler.class
			.getSimpleName();

	@Override
	public void uncaughtException(final Thread thread, final Throwable throwable) {
		Log.e(LOG_TAG, "Unhandled Exception in Thread " + thread.getName(), throwable);

	}

}
