package de.torrerex.stub;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.ContactsContract;

/**
 * Stand-in for the Android contacts provider (authority com.android.contacts), which Robolectric
 * does not have. Keeps data rows in an in-memory SQLite database: Data.CONTENT_URI in table "data",
 * the profile's data URI (Profile.CONTENT_URI/data) apart in table "profile_data", and raw contacts
 * (RawContacts.CONTENT_URI) in table "raw_contacts". Rows are added
 * through insert(); query() hands projection, selection, arguments and sort order to SQLite as given.
 * Register it with Robolectric.setupContentProvider(ContactsProviderStub.class, ContactsContract.AUTHORITY).
 */
public class ContactsProviderStub extends ContentProvider {
	private static final Uri PROFILE_DATA_URI = Uri.withAppendedPath(ContactsContract.Profile.CONTENT_URI, ContactsContract.Contacts.Data.CONTENT_DIRECTORY);
	private static final String COLUMNS = "(_id INTEGER PRIMARY KEY AUTOINCREMENT, raw_contact_id INTEGER, contact_id INTEGER, mimetype TEXT, "
			+ "data1 TEXT, data2 TEXT, data3 TEXT, data4 TEXT, data5 TEXT, data6 TEXT, data7 TEXT, data8 TEXT, data9 TEXT, "
			+ "is_primary INTEGER DEFAULT 0, display_name TEXT, account_type TEXT, sourceid TEXT)";

	private SQLiteDatabase db;

	@Override
	public boolean onCreate() {
		db = SQLiteDatabase.create(null);
		db.execSQL("CREATE TABLE data " + COLUMNS);
		db.execSQL("CREATE TABLE profile_data " + COLUMNS);
		db.execSQL("CREATE TABLE raw_contacts (_id INTEGER PRIMARY KEY AUTOINCREMENT, contact_id INTEGER, account_type TEXT, sourceid TEXT)");
		return true;
	}

	private static String table(Uri uri) {
		if (ContactsContract.Data.CONTENT_URI.equals(uri))
			return "data";
		if (PROFILE_DATA_URI.equals(uri))
			return "profile_data";
		if (ContactsContract.RawContacts.CONTENT_URI.equals(uri))
			return "raw_contacts";
		throw new IllegalArgumentException("unsupported uri " + uri);
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		return db.query(table(uri), projection, selection, selectionArgs, null, null, sortOrder);
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		return ContentUris.withAppendedId(uri, db.insert(table(uri), null, values));
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		return 0;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return 0;
	}
}
