/*
 * Loads every contact on the device by querying the contacts data table once and folding its rows
 * into one ContactAdapter per aggregate contact id. getContacts walks the cursor, finds or creates
 * the adapter for each row's contact and hands the row to the inherited mime-type mapping. Rows
 * that fail to map are recorded and the loop goes on. The adapters are then turned into a
 * ContactList in ascending contact id order.
 */
package de.torrerex.model.android.manager;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.util.Log;
import android.util.SparseArray;

import de.torrerex.model.android.adapter.ContactAdapter;
import de.torrerex.model.android.adapter.MappingFailureException;
import de.solnefen.kk.api.model.ContactList;

import java.util.LinkedList;
import java.util.List;

public class ContactManager extends AbstractContactManager {
    private static final String LOG_TAG = ContactManager.class.getSimpleName();
    /**
     * Keyed by aggregate contact id. Unlike mappingExceptions, this map is not cleared, so rows
     * read by a later getContacts call are added to the adapters already held for the same ids.
     */
    private SparseArray<ContactAdapter> contactList = new SparseArray<ContactAdapter>();
    private List<MappingFailureException> mappingExceptions = new LinkedList<MappingFailureException>();

    /**
     * Reads all rows of the Android contacts data table and maps them per contact.
     * Mapping failures are collected and can be fetched with {@link #getMappingExceptions()}.
     *
     * @param context the current {@link Context} of your app
     * @return the mapped contacts
     */
    public ContactList getContacts(Context context) {
        String mimeType;
        mappingExceptions.clear();
        // Reading ContactQuery.URI first initialises ContactQuery, whose static block appends the
        // contact id column before getProjection copies the list.
        Cursor c = context.getContentResolver().query(ContactQuery.URI,
                ContactQuery.getProjection(), null, null, null);
        while (c.moveToNext()) {
            try {
                mimeType = c.getString(AbstractContactQuery.MIME_TYPE);
                // ContactQuery.CONTACT_ID is 30, the position the appended column takes after the
                // 30 base columns at indices 0 to 29.
                int contactId = c.getInt(ContactQuery.CONTACT_ID);
                ContactAdapter dstContact = getContact(contactId);
                mapMimeType(c, dstContact, mimeType);
            } catch (MappingFailureException e) {
                mappingExceptions.add(e);
            }
        }
        c.close();

        return getContactList();
    }

    @Override
    public void mapMimeType(Cursor c, ContactAdapter dstContact, String mimeType) throws MappingFailureException {
        super.mapMimeType(c,dstContact,mimeType);
    }

    /**
     * Logs each raw contact's account type, contact id and source id at debug level; nothing is
     * stored or returned.
     */
    public void queryRawContacts(Context context) {
        String accountType;
        String contactId;
                String sourceId;

        Log.d(LOG_TAG,"=========================================");
        Cursor c = context.getContentResolver().query(RawContactQuery.URI,
                RawContactQuery.getProjection(), null, null, null);
        while (c.moveToNext()) {
            accountType = c.getString(RawContactQuery.ACCOUNT_TYPE);
            contactId = c.getString(RawContactQuery.CONTACT_ID);
            sourceId = c.getString(RawContactQuery.SOURCE_ID);

            Log.d(LOG_TAG,accountType + " - " + contactId + " - " + sourceId);
        }
        c.close();

    }

    /**
     * Returns the live list, which the next getContacts call empties.
     */
    public List<MappingFailureException> getMappingExceptions() {
        return mappingExceptions;
    }


    private ContactList getContactList() {
        ContactList retContactList = new ContactList();
        // SparseArray keeps its keys sorted, so valueAt walks the contacts by ascending id.
        for (int i = 0; i < contactList.size(); i++) {
            retContactList.add(contactList.valueAt(i).getModel());
        }
        return retContactList;
    }

    private ContactAdapter getContact(int contactId) {
        ContactAdapter oneContact = contactList.get(contactId);
        if (oneContact == null) {
            oneContact = new ContactAdapter();
            contactList.put(contactId, oneContact);
        }
        return oneContact;
    }

    /**
     * Static definition of all {@link android.provider.ContactsContract} used for querying
     */
    private static class ContactQuery extends AbstractContactQuery {
        static final int CONTACT_ID = AbstractContactQuery_LASTCOL + 1;

        public static final Uri URI = ContactsContract.Data.CONTENT_URI;

        static {
            PROJECTION.add(ContactsContract.Data.CONTACT_ID);
        }
    }




}
