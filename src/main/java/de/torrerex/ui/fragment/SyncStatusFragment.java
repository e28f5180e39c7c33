/*
 * Shows the contacts sync status and lets the user trigger a re-sync, listening to a SyncManager
 * for finish and failure events. onCreateView creates the manager, registers the fragment and
 * reads the last sync date. onViewCreated binds the views and the button, and onActivityCreated
 * shows the initial status text. A progress dialog covers the result area while a requested sync
 * runs. The dialog is removed when a result arrives or the view is destroyed.
 */
package de.torrerex.ui.fragment;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.torrerex.R;
import de.torrerex.manager.SyncEventListener;
import de.torrerex.manager.SyncManager;

/**
 * @category fragments
 * 
 *           used to show the user the status of the contacts sync.
 */
public class SyncStatusFragment extends Fragment implements SyncEventListener {
	TextView mSyncResultText = null;
	Button mReSyncButton = null;
	LinearLayout mSyncResultLinearLayout;
	private SyncManager syncManager;
	String lastSyncDate;
	Object mContentProviderHandle;
	private ProgressDialog progressDialog;

	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);

		
		// Registration here is paired with unregisterEventListener in onDestroyView.
		syncManager = new SyncManager(getActivity().getApplicationContext());
		
		// register this object to receive sync event notifications
		syncManager.registerEventListener(this);

		// The date is read before the views exist and is used later in onActivityCreated, which
		// needs it to be non-null. An empty string means the contacts have never been synced.
		lastSyncDate = syncManager.retrieveLastSyncDate();

		return inflater.inflate(R.layout.fragment_contacts_sync, null);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		syncManager.unregisterEventListener(this);
		// Dismisses any open dialog so it does not outlive the view.
		hideProgress();
	}

	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		mSyncResultLinearLayout = (LinearLayout) view.findViewById(R.id.fragment_sync_resync_result_container_linearlayout);
		mSyncResultText = (TextView) view.findViewById(R.id.fragment_sync_sync_result_textview);
		mReSyncButton = (Button) view.findViewById(R.id.fragment_sync_resync_button);

		// add listener for the re-sync button...
		mReSyncButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showProgress(getResources().getString(R.string.sync_status_running));
				syncManager.requestBackgroundSync();
			}
		});

		mSyncResultLinearLayout.setVisibility(View.VISIBLE);
	}

	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// An empty date gives the never-synced text; otherwise the stored date is appended after
		// the last-sync label with a single space.
		if (lastSyncDate.length() == 0) {
			showSyncStatus(getResources().getString(R.string.sync_status_neverSynced));
		} else {
			showSyncStatus(getResources().getString(R.string.sync_lastSync) + " " + lastSyncDate);
		}
	}

	public void showProgress(final String msg) {
		mSyncResultLinearLayout.setVisibility(View.GONE);
		// The dialog is indeterminate and not cancelable, so it stays open until hideProgress
		// dismisses it.
		progressDialog = ProgressDialog.show(getActivity(), "", msg, true, false);
	}

	public void hideProgress() {
		mSyncResultLinearLayout.setVisibility(View.VISIBLE);

		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}

	private void showSyncStatus(String txt) {
		// hideProgress already makes the result area visible, so the next line repeats that step.
		hideProgress();
		mSyncResultLinearLayout.setVisibility(View.VISIBLE);
		mSyncResultText.setText(txt);
		getView().refreshDrawableState();
	}

	public void onSyncStarted() {

	}

	/**
	 * The status shows the finished label and the date on one line, and the contact count with its
	 * label on a second line.
	 */
	public void onSyncFinished(String dateTime, String numContactsSynced) {
		hideProgress();
		lastSyncDate = dateTime;

		showSyncStatus(getResources().getString(R.string.sync_status_finished)
				+ " "
				+ dateTime
				+ "\n"
				+ numContactsSynced
				+ " "
				+ getResources().getString(R.string.sync_numContactsSynced));

	}

	public void onSyncFailed() {
		hideProgress();
		showSyncStatus(getResources().getString(R.string.sync_status_failed));
	}
}
