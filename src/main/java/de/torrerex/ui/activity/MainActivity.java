/*
 * Decides at start-up between a login screen and a sync status screen by whether the account
 * manager holds an account of the configured type, and switches between them as login and logout
 * tasks report back. A login click reads both fields into userLogin, which stays as shared state
 * so that onLoginTaskEnded can create the account with that username and password once the task
 * succeeds. After the account is created, contacts sync is made syncable and automatic for it
 * before the status screen appears. Logout removes the account and the stored login model, drops
 * the status fragment, then rebuilds the login screen.
 */
package de.torrerex.ui.activity;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.ContentResolver;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AdapterViewFlipper;
import android.widget.EditText;

import de.torrerex.R;
import de.torrerex.common.Dialogs;
import de.torrerex.config.AppProperties;
import de.torrerex.config.PersistentSharedPreferences;
import de.torrerex.config.PropKey;
import de.torrerex.model.android.LandingSlidingImageModel;
import de.torrerex.model.android.helper.UserLoginModelHelper;
import de.torrerex.ui.adapter.LandingImageAdapter;
import de.torrerex.ui.async.LoginTask;
import de.torrerex.ui.async.LogoutTask;
import de.torrerex.ui.fragment.SyncStatusFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Launcher activity. Without an account of the app's type it shows the login screen, with one the
 * sync status screen.
 */
public class MainActivity extends FragmentActivity implements LoginTask.ILoginTaskListener, LogoutTask.ILogoutTaskListener {

	/**
	 * Slide images in display order; showLogin pairs index i with the i-th entry of the landing
	 * title and content arrays, so those arrays need at least as many entries as there are images.
	 */
	private static final int[] LANDING_IMAGES = {R.drawable.landing_slide_1, R.drawable.landing_slide_2, R.drawable.landing_slide_3};

	/**
	 * Set on each login click and read back in onLoginTaskEnded, so the account is built from the
	 * credentials of the latest click.
	 */
	private UserLoginModelHelper userLogin;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if (getAccount() == null) {
			showLogin();
		} else {
			showSyncStatus();
		}
	}

	/** The first account of the app's type, or null. */
	private Account getAccount() {
		// Looks up accounts by the type from the app properties; with several accounts only the
		// first is used, both for choosing the screen and for removal on logout.
		Account[] accounts = AccountManager.get(this).getAccountsByType(AppProperties.getProperty(PropKey.Authenticator.accountType));
		return accounts.length > 0 ? accounts[0] : null;
	}

	private void showLogin() {
		// Replaces the whole content view, which is also how the activity returns here from the
		// sync status screen after logout.
		setContentView(R.layout.activity_login);

		String[] titles = getResources().getStringArray(R.array.landing_titles);
		String[] contents = getResources().getStringArray(R.array.landing_contents);
		List<LandingSlidingImageModel> slides = new ArrayList<LandingSlidingImageModel>();
		// The loop is bounded by the image count, not the array lengths: with three images it
		// reads titles and contents at 0, 1 and 2.
		for (int i = 0; i < LANDING_IMAGES.length; i++) {
			LandingSlidingImageModel slide = new LandingSlidingImageModel();
			slide.imageResource = LANDING_IMAGES[i];
			slide.title = titles[i];
			slide.content = contents[i];
			slides.add(slide);
		}
		((AdapterViewFlipper) findViewById(R.id.login_landing_flipper)).setAdapter(new LandingImageAdapter(this, slides));

		findViewById(R.id.login_button).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Both fields are read at click time, so each click sees the current text.
				userLogin = new UserLoginModelHelper(((EditText) findViewById(R.id.login_username_edittext)).getText().toString(),
						((EditText) findViewById(R.id.login_password_edittext)).getText().toString());
				// Empty mandatory fields are caught here and no task is started.
				if (userLogin.isMandatoryFieldEmpty()) {
					Dialogs.ShowError(MainActivity.this, getString(R.string.login_error_emptyField));
				} else {
					// The activity is the listener, so the task reports back through the
					// onLoginTask callbacks below.
					new LoginTask(MainActivity.this).execute(userLogin);
				}
			}
		});
	}

	private void showSyncStatus() {
		setContentView(R.layout.activity_sync_status);

		// After a restart of the activity the fragment manager has restored the fragment already.
		if (getSupportFragmentManager().findFragmentById(R.id.sync_status_fragment_container) == null) {
			getSupportFragmentManager().beginTransaction().add(R.id.sync_status_fragment_container, new SyncStatusFragment()).commit();
		}

		// The listener is set on each call because setContentView inflated a fresh button.
		findViewById(R.id.sync_status_logout_button).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The account itself is removed only in onLogoutTaskEnded, after the task has
				// finished.
				new LogoutTask(MainActivity.this).execute();
			}
		});
	}

	@Override
	public void onLoginTaskBegin() {
	}

	@Override
	public void onLoginTaskError(Exception e) {
		Dialogs.ShowError(this, e.getMessage());
	}

	@Override
	public void onLoginTaskEnded(Boolean success) {
		// A failed login without an exception shows a generic message and leaves the login screen
		// as it is.
		if (!success) {
			Dialogs.ShowError(this, getString(R.string.login_error_failed));
			return;
		}
		Account account = new Account(userLogin.getUsername(), AppProperties.getProperty(PropKey.Authenticator.accountType));
		// The password is stored with the account; no extra user data bundle is given.
		AccountManager.get(this).addAccountExplicitly(account, userLogin.getPassword(), null);
		// Marks the account syncable for the contacts authority, then turns on automatic sync so
		// the contacts sync adapter runs for it.
		ContentResolver.setIsSyncable(account, ContactsContract.AUTHORITY, 1);
		ContentResolver.setSyncAutomatically(account, ContactsContract.AUTHORITY, true);
		// Switches screens in place instead of restarting the activity.
		showSyncStatus();
	}

	@Override
	public void onLogoutTaskBegin() {
	}

	@Override
	public void onLogoutTaskEnded() {
		// getAccount is called again here, so the first account of the app type is the one
		// removed; the callback is null, so the removal result is not awaited.
		AccountManager.get(this).removeAccount(getAccount(), null, null);
		new PersistentSharedPreferences(this).removeUserLoginModel();

		// The fragment is removed explicitly before showLogin replaces the layout, so the fragment
		// manager no longer holds it once the login screen shows.
		Fragment syncStatus = getSupportFragmentManager().findFragmentById(R.id.sync_status_fragment_container);
		getSupportFragmentManager().beginTransaction().remove(syncStatus).commit();
		showLogin();
	}

	@Override
	public void onLogoutTaskError(Exception e) {
		Dialogs.ShowError(this, e.getMessage());
	}
}
