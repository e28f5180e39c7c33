/*
 * Base for Robolectric app tests. Before each test it starts a new WebServiceStub for the demo
 * user, registers ContactsProviderStub under the contacts authority and resets the static
 * singletons of ConnectionManager and KKRestApiFactory. Helpers then start MainActivity, log in,
 * wait for background tasks, read the status text and the latest dialog, insert device contacts
 * and run one sync the way the system sync manager does. login and performSync both wait before
 * they return, so assertions see finished work.
 */
package de.torrerex;

import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.ISyncAdapter;
import android.content.ISyncContext;
import android.content.Intent;
import android.content.SyncResult;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Looper;
import android.os.Process;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Email;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.widget.EditText;
import android.widget.TextView;

import de.solnefen.kk.api.android.TorrerexAndroidRestApi;
import de.torrerex.config.AppProperties;
import de.torrerex.config.PropKey;
import de.torrerex.factory.KKRestApiFactory;
import de.torrerex.helper.connectivity.ConnectionManager;
import de.torrerex.stub.ContactsProviderStub;
import de.torrerex.stub.WebServiceStub;
import de.torrerex.sync.ContactsSyncService;
import de.torrerex.ui.activity.MainActivity;

import java.lang.reflect.Field;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBinder;

/**
 * The app with the stand-in server (user demo) on port 80 and the stand-in contacts provider.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
	protected static final String USER = "demo";
	protected static final String PASSWORD = "secret";
	/**
	 * Created per test, so stopServer stops the server started for that same test.
	 */
	protected WebServiceStub server;

	@Before
	public void startServer() throws Exception {
		server = new WebServiceStub(80, USER + ":" + PASSWORD + ":Demo User");
		Robolectric.setupContentProvider(ContactsProviderStub.class, ContactsContract.AUTHORITY);
		// Robolectric keeps static fields between tests; give the app those of a new process.
		setStatic(ConnectionManager.class, "_instance", null);
		setStatic(KKRestApiFactory.class, "api", new TorrerexAndroidRestApi(AppProperties.getProperty(PropKey.Misc.baseUrl)));
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/** Also sets static final fields (sun.misc.Unsafe). */
	protected static void setStatic(Class<?> type, String name, Object value) throws Exception {
		// The Unsafe singleton is only reachable by reflection on its private field.
		Field theUnsafe = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe");
		theUnsafe.setAccessible(true);
		sun.misc.Unsafe unsafe = (sun.misc.Unsafe) theUnsafe.get(null);
		Field field = type.getDeclaredField(name);
		// Writes straight into the static field's storage, which also works on a final field where
		// Field.set would throw.
		unsafe.putObjectVolatile(unsafe.staticFieldBase(field), unsafe.staticFieldOffset(field), value);
	}

	/** Waits for the AsyncTasks queued so far (they run one after another), then runs the main looper. */
	protected static void waitForTasks() throws InterruptedException {
		// The countdown task is queued behind every earlier task on the serial executor, so it
		// runs only after they finish.
		final CountDownLatch done = new CountDownLatch(1);
		AsyncTask.SERIAL_EXECUTOR.execute(new Runnable() {
			public void run() {
				done.countDown();
			}
		});
		// Gives up after 30 seconds without an error.
		done.await(30, TimeUnit.SECONDS);
		// Idling runs the callbacks those tasks posted to the main thread, such as onPostExecute.
		shadowOf(Looper.getMainLooper()).idle();
	}

	protected static MainActivity startActivity() {
		// setup() takes the activity through create, start and resume.
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	protected static void login(MainActivity activity, String user, String password) throws InterruptedException {
		((EditText) activity.findViewById(R.id.login_username_edittext)).setText(user);
		((EditText) activity.findViewById(R.id.login_password_edittext)).setText(password);
		activity.findViewById(R.id.login_button).performClick();
		waitForTasks();
	}

	protected static String statusText(MainActivity activity) {
		return ((TextView) activity.findViewById(R.id.fragment_sync_sync_result_textview)).getText().toString();
	}

	protected static String dialogMessage() {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		return dialog == null || !dialog.isShowing() ? null : shadowOf(dialog).getMessage().toString();
	}

	/** Adds a contact (name and mobile number) to the device's contacts. */
	protected static void addContact(int id, String first, String last, String phone) {
		// In ContactsContract the generic columns data1 to data3 hold display name, given name and
		// family name for a name row, and number and type for a phone row.
		insert(ContactsContract.Data.CONTENT_URI, id, StructuredName.CONTENT_ITEM_TYPE, first + " " + last, first, last);
		insert(ContactsContract.Data.CONTENT_URI, id, Phone.CONTENT_ITEM_TYPE, phone, String.valueOf(Phone.TYPE_MOBILE), null);
	}

	/** Sets the owner's profile: name and e-mail. */
	protected static void addProfile(String first, String last, String email) {
		Uri profileData = Uri.withAppendedPath(ContactsContract.Profile.CONTENT_URI, ContactsContract.Contacts.Data.CONTENT_DIRECTORY);
		// The profile rows use id 99.
		insert(profileData, 99, StructuredName.CONTENT_ITEM_TYPE, first + " " + last, first, last);
		insert(profileData, 99, Email.CONTENT_ITEM_TYPE, email, String.valueOf(Email.TYPE_HOME), null);
	}

	private static void insert(Uri uri, int id, String mimeType, String data1, String data2, String data3) {
		ContentValues values = new ContentValues();
		// The contact id and the raw contact id get the same value, so all rows added for one id
		// belong together.
		values.put(ContactsContract.Data.RAW_CONTACT_ID, id);
		values.put(ContactsContract.Data.CONTACT_ID, id);
		values.put(ContactsContract.Data.MIMETYPE, mimeType);
		values.put("data1", data1);
		values.put("data2", data2);
		values.put("data3", data3);
		RuntimeEnvironment.getApplication().getContentResolver().insert(uri, values);
	}

	/**
	 * Runs one contacts sync the way Android's sync manager does: binds the sync service and starts
	 * the sync through the adapter's binder as the system, then waits for onFinished.
	 */
	protected static SyncResult performSync(Account account) throws Exception {
		// Binding with the SyncAdapter action returns the adapter's binder, wrapped here as
		// ISyncAdapter.
		ISyncAdapter adapter = ISyncAdapter.Stub.asInterface(Robolectric.buildService(ContactsSyncService.class).create().get()
				.onBind(new Intent("android.content.SyncAdapter")));
		final SyncResult[] result = new SyncResult[1];
		final CountDownLatch finished = new CountDownLatch(1);
		// startSync sees the system as caller, as under the real sync manager; the reset
		// afterwards restores the default caller for later binder calls.
		ShadowBinder.setCallingUid(Process.SYSTEM_UID);
		adapter.startSync(new ISyncContext.Stub() {
			public void sendHeartbeat() {
			}

			public void onFinished(SyncResult syncResult) {
				result[0] = syncResult;
				finished.countDown();
			}
		}, ContactsContract.AUTHORITY, account, new Bundle());
		ShadowBinder.reset();
		// On a timeout after 60 seconds the method returns null.
		finished.await(60, TimeUnit.SECONDS);
		shadowOf(Looper.getMainLooper()).idle();
		return result[0];
	}
}
