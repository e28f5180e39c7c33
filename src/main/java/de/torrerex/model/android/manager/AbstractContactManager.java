/*
 * Maps rows of the Android contacts data table onto contact adapters, choosing the mapping from
 * each row's mime type. The nested query classes fix the content URI and an ordered projection.
 * Their int constants are the cursor column indices that mapMimeType reads, so any cursor passed
 * to it must be queried with that projection or with one that only appends columns at the end.
 * Subclasses run the query, walk the cursor and call mapMimeType once per row with the adapter of
 * that row's contact. Rows of different types therefore build up one contact step by step.
 */
package de.torrerex.model.android.manager;

import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Email;
import android.provider.ContactsContract.CommonDataKinds.Im;
import android.provider.ContactsContract.CommonDataKinds.Organization;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.provider.ContactsContract.CommonDataKinds.StructuredPostal;
import android.provider.ContactsContract.CommonDataKinds.Website;
import android.util.Log;

import de.torrerex.model.android.adapter.ContactAdapter;
import de.torrerex.model.android.adapter.ContactAddressAdapter;
import de.torrerex.model.android.adapter.ContactCompanyAdapter;
import de.torrerex.model.android.adapter.ContactEmailAdapter;
import de.torrerex.model.android.adapter.ContactMessengerAdapter;
import de.torrerex.model.android.adapter.ContactPhoneAdapter;
import de.torrerex.model.android.adapter.ContactWebLinkAdapter;
import de.torrerex.model.android.adapter.MappingFailureException;

import java.util.ArrayList;
import java.util.List;

public class AbstractContactManager {


    /**
     * Reads only the columns that belong to the given mime type. The typed column names in the
     * projection share the provider's generic data columns, so the same index holds unrelated
     * values for other types. A MappingFailureException from an adapter ends this row only, and
     * the caller decides whether to collect it. Rows of an unrecognised type are logged at debug
     * level and leave dstContact unchanged.
     */
    protected void mapMimeType(Cursor c, ContactAdapter dstContact, String mimeType) throws MappingFailureException {

        if (StructuredName.CONTENT_ITEM_TYPE.equals(mimeType)) {
            // Only name rows set the external account id from the raw contact id, account type and
            // source id, so a contact without a name row never gets one here.
            dstContact.mapExternalAccountId(c.getString(AbstractContactQuery.RAW_CONTACT_ID),c.getString(AbstractContactQuery.ACCOUNT_TYPE),c.getString(AbstractContactQuery.SOURCE_ID));
            dstContact.mapFirstName(c.getString(AbstractContactQuery.GIVEN_NAME), c.getString(AbstractContactQuery.DISPLAY_NAME));
            dstContact.mapLastName(c.getString(AbstractContactQuery.FAMILY_NAME));
        } else if (Phone.CONTENT_ITEM_TYPE.equals(mimeType)) {
            final ContactPhoneAdapter contactPhone = new ContactPhoneAdapter();
            boolean isPrimary = false;
            // The first phone mapped into a contact is flagged primary and every later one is not,
            // so the flag follows cursor row order. For rows arriving as home and then mobile,
            // only home gets isPrimary true.
            if (dstContact.getModel().getPhones().size() == 0)
                isPrimary = true;
            contactPhone.map(c.getString(AbstractContactQuery.PHONE_NUMBER), c.getString(AbstractContactQuery.PHONE_TYPE), isPrimary);
            dstContact.getModel().getPhones().add(contactPhone.getModel());
        } else if (Email.CONTENT_ITEM_TYPE.equals(mimeType)) {
            final ContactEmailAdapter contactEmail = new ContactEmailAdapter();
            // Uses the same first-one-wins rule as phones.
            boolean isPrimary = (dstContact.getModel().getEmails().size() == 0);
            contactEmail.map(c.getString(AbstractContactQuery.EMAIL_DATA), c.getString(AbstractContactQuery.EMAIL_TYPE), isPrimary);
            dstContact.getModel().getEmails().add(contactEmail.getModel());
        } else if (StructuredPostal.CONTENT_ITEM_TYPE.equals(mimeType)) {
            final ContactAddressAdapter contactAddress = new ContactAddressAdapter();
            contactAddress.map(c.getString(AbstractContactQuery.ADDRESS_STREET), c.getString(AbstractContactQuery.ADDRESS_POSTCODE), c.getString(AbstractContactQuery.ADDRESS_CITY), c.getString(AbstractContactQuery.ADDRESS_TYPE));
            dstContact.getModel().getAddresses().add(contactAddress.getModel());
        } else if (Im.CONTENT_ITEM_TYPE.equals(mimeType)) {
            final ContactMessengerAdapter contactMessenger = new ContactMessengerAdapter();
            contactMessenger.map(c.getString(AbstractContactQuery.IM_PROTOCOL), c.getString(AbstractContactQuery.IM_DATA), c.getString(AbstractContactQuery.IM_TYPE));
            dstContact.getModel().getMessengers().add(contactMessenger.getModel());
        } else if (Organization.CONTENT_ITEM_TYPE.equals(mimeType)) {
            final ContactCompanyAdapter contactCompany = new ContactCompanyAdapter();
            contactCompany.map(c.getString(AbstractContactQuery.ORGANIZATION_COMPANY), c.getString(AbstractContactQuery.ORGANIZATION_TITLE),
                    c.getString(AbstractContactQuery.ORGANIZATION_DEPARTMENT), c.getString(AbstractContactQuery.ORGANIZATION_TYPE));
            dstContact.getModel().getCompanies().add(contactCompany.getModel());
        } else if (Website.CONTENT_ITEM_TYPE.equals(mimeType)) {
            final ContactWebLinkAdapter contactWeblink = new ContactWebLinkAdapter();
            // Web links use mapContactToModel, while the other list entries use map.
            contactWeblink.mapContactToModel(c.getString(AbstractContactQuery.WEBSITE_URL), c.getString(AbstractContactQuery.WEBSITE_TYPE));
            dstContact.getModel().getWebLinks().add(contactWeblink.getModel());
        } else if (ContactsContract.CommonDataKinds.Event.CONTENT_ITEM_TYPE.equals(mimeType)) {
            String eventType = c.getString(AbstractContactQuery.EVENT_TYPE);
            // Only birthday events are mapped, and every other event type is dropped without a log
            // entry. The type column is compared as text, so its string must equal
            // String.valueOf(TYPE_BIRTHDAY).
            if (String.valueOf(ContactsContract.CommonDataKinds.Event.TYPE_BIRTHDAY).equals(eventType)) {
                String bday = c.getString(AbstractContactQuery.EVENT_START_DATE);
                String type = c.getString(AbstractContactQuery.EVENT_TYPE);
                dstContact.mapBirthday(bday,type);
            }
        } else if ("vnd.android.cursor.item/vnd.com.whatsapp.profile".equals(mimeType)) {
            // Reuses the messenger data index for this third-party profile type; that index reads
            // the first generic data column whatever the mime type is.
            String whatsAppId = c.getString(AbstractContactQuery.IM_DATA);
            dstContact.mapWhatsApp(whatsAppId);
        } else
            Log.d(getClass().getCanonicalName(), "unkown mimeType " + mimeType);
    }

    /**
     * Projection for the contacts data table. Each constant is the position of one entry in
     * PROJECTION, so inserting or reordering a column needs the same change in both places.
     * Subclasses append their columns after AbstractContactQuery_LASTCOL.
     */
    protected static class AbstractContactQuery {
        static final int RAW_CONTACT_ID = 0;
        static final int EMAIL_DATA = 1;
        static final int EMAIL_TYPE = 2;
        static final int IS_PRIMARY_EMAIL = 3;
        static final int FAMILY_NAME = 4;
        static final int GIVEN_NAME = 5;
        static final int DISPLAY_NAME = 6;
        static final int ADDRESS_STREET = 7;
        static final int ADDRESS_POSTCODE = 8;
        static final int ADDRESS_CITY = 9;
        static final int ADDRESS_TYPE = 10;
        static final int IM_DATA = 11;
        static final int IM_PROTOCOL = 12;
        static final int IM_TYPE = 13;
        static final int ORGANIZATION_COMPANY = 14;
        static final int ORGANIZATION_TITLE = 15;
        static final int ORGANIZATION_DEPARTMENT = 16;
        static final int ORGANIZATION_TYPE = 17;
        static final int WEBSITE_URL = 18;
        static final int WEBSITE_TYPE = 19;
        static final int PHONE_NUMBER = 20;
        static final int PHONE_TYPE = 21;
        static final int IS_PRIMARY_PHONE_NUMBER = 22;
        static final int CONTACT_DISPLAY_NAME = 23;
        static final int EVENT_START_DATE = 24;
        static final int EVENT_TYPE = 25;
        static final int MIME_TYPE = 26;
        static final int ACCOUNT_TYPE = 27;
        static final int SOURCE_ID = 28;
        static final int ROW_ID = 29;
        /**
         * Marks the last index defined here. A subclass that appends one column gives it
         * AbstractContactQuery_LASTCOL + 1, that is 29 + 1 = 30.
         */
        static final int AbstractContactQuery_LASTCOL = ROW_ID;
        /**
         * Public, mutable and shared by every subclass: a column that one subclass's static
         * initializer appends appears in every projection copied afterwards, for all subclasses.
         */
        public static volatile List<String> PROJECTION;
        public static Uri URI;

        static {
            URI = ContactsContract.Data.CONTENT_URI;
            PROJECTION = new ArrayList<String>();
            PROJECTION.add(ContactsContract.Data.RAW_CONTACT_ID);
            PROJECTION.add(ContactsContract.CommonDataKinds.Email.DATA);
            PROJECTION.add(ContactsContract.CommonDataKinds.Email.TYPE);
            PROJECTION.add(ContactsContract.CommonDataKinds.Email.IS_PRIMARY);
            PROJECTION.add(ContactsContract.CommonDataKinds.StructuredName.FAMILY_NAME);
            PROJECTION.add(ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME);
            PROJECTION.add(ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME);
            PROJECTION.add(ContactsContract.CommonDataKinds.StructuredPostal.STREET);
            PROJECTION.add(ContactsContract.CommonDataKinds.StructuredPostal.POSTCODE);
            PROJECTION.add(ContactsContract.CommonDataKinds.StructuredPostal.CITY);
            PROJECTION.add(ContactsContract.CommonDataKinds.StructuredPostal.TYPE);
            PROJECTION.add(ContactsContract.CommonDataKinds.Im.DATA);
            PROJECTION.add(ContactsContract.CommonDataKinds.Im.PROTOCOL);
            PROJECTION.add(ContactsContract.CommonDataKinds.Im.TYPE);
            PROJECTION.add(ContactsContract.CommonDataKinds.Organization.COMPANY);
            PROJECTION.add(ContactsContract.CommonDataKinds.Organization.TITLE);
            PROJECTION.add(ContactsContract.CommonDataKinds.Organization.DEPARTMENT);
            PROJECTION.add(ContactsContract.CommonDataKinds.Organization.TYPE);
            PROJECTION.add(ContactsContract.CommonDataKinds.Website.URL);
            PROJECTION.add(ContactsContract.CommonDataKinds.Website.TYPE);
            PROJECTION.add(ContactsContract.CommonDataKinds.Phone.NUMBER);
            PROJECTION.add(ContactsContract.CommonDataKinds.Phone.TYPE);
            PROJECTION.add(ContactsContract.CommonDataKinds.Phone.IS_PRIMARY);

            // Holds the aggregated contact's name, which is kept apart from the name row's display
            // name at index 6.
            PROJECTION.add(ContactsContract.Contacts.DISPLAY_NAME);
            PROJECTION.add(ContactsContract.CommonDataKinds.Event.START_DATE);
            PROJECTION.add(ContactsContract.CommonDataKinds.Event.TYPE);
            PROJECTION.add(ContactsContract.Data.MIMETYPE);
            PROJECTION.add(ContactsContract.RawContacts.ACCOUNT_TYPE);
            PROJECTION.add(ContactsContract.RawContacts.SOURCE_ID);
            // Data._ID is the data row's own id and sits last, at index 29 (ROW_ID).
            PROJECTION.add(ContactsContract.Data._ID);
        }

        /**
         * Copies the list as it stands at call time, so a subclass's appended column is included
         * only if that subclass's static initializer has already run.
         */
        public static String[] getProjection() {
            return PROJECTION.toArray(new String[PROJECTION.size()]);
        }
    }

    /**
     * Projection for the raw contacts table, giving each raw contact's aggregate contact id,
     * account type and source id. The same rule applies as above: each index constant must match
     * its entry's position in PROJECTION.
     */
    protected static class RawContactQuery {
        static final int CONTACT_ID = 0;
        static final int ACCOUNT_TYPE = 1;
        static final int SOURCE_ID = 2;
        static final int RawContactQuery_LASTCOL = SOURCE_ID;
        public static volatile List<String> PROJECTION;
        public static Uri URI;

        static {
            URI = ContactsContract.RawContacts.CONTENT_URI;
            PROJECTION = new ArrayList<String>();
            PROJECTION.add(ContactsContract.Data.CONTACT_ID);
            PROJECTION.add(ContactsContract.RawContacts.ACCOUNT_TYPE);
            PROJECTION.add(ContactsContract.RawContacts.SOURCE_ID);
        }

        public static String[] getProjection() {
            return PROJECTION.toArray(new String[PROJECTION.size()]);
        }
    }

}
