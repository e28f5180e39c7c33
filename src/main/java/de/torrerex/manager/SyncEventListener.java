/*
 * Callbacks for sync start, completion with date and count, and failure.
 */
package de.torrerex.manager;

public interface SyncEventListener {
	public void onSyncStarted();

	public void onSyncFinished(String lastSyncDate, String numSyncedContacts);

	public void onSyncFailed();
}
