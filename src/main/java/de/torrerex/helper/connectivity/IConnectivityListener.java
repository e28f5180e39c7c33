/*
 * Receives the connectivity type and speed after every completed check.
 */
package de.torrerex.helper.connectivity;

public interface IConnectivityListener {
	
	public void onConnectivityChanged(ConnectivityType connectivityType, ConnectivitySpeed connectivitySpeed);

}
