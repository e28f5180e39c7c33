package de.torrerex.helper.connectivity;

/**
 * Enum to get current connection type.
 */
public enum ConnectivityType {
	CONNECTING,
	CONNECTED,
	INTERNET_NOT_REACHABLE,
	/**
	 * The internet answers, but the configured base URL host does not.
	 */
	HOST_NOT_REACHABLE;
	
}
