package de.torrerex.helper.connectivity;

/**
 * Enum to get current connection speed.
 */
public enum ConnectivitySpeed {

	/**
	 * Used for every state except CONNECTED, which gets FAST or SLOW.
	 */
	NOT_CONNECTED,
	FAST,
	SLOW
}
