/*
 * Builds the device owner's own contact from the Android profile and links it to the own contact
 * held by a REST service. On API 14 and later, getProfile reads the profile's data rows. It routes
 * name rows into candidate names and other rows through the inherited mapping, and falls back to
 * the telephony manager for a phone number. aggregateProfileToOwnContact then gives the local
 * contact the same contact group uid as the remote one. If the remote contact has no uid, it
 * creates a new one and uploads it.
 */
package de.torrerex.model.android.manager;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Email;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.Photo;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.provider.ContactsContract.CommonDataKinds.StructuredPostal;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.util.Patterns;

import de.torrerex.factory.KKRestApiFactory;
import de.torrerex.model.android.adapter.ContactAdapter;
import de.torrerex.model.android.adapter.ContactEmailAdapter;
import de.torrerex.model.android.adapter.ContactPhoneAdapter;
import de.torrerex.model.android.adapter.MappingFailureException;
import de.torrerex.model.android.adapter.NameAdapter;
import de.torrerex.model.android.adapter.UserProfileAdapter;
import de.solnefen.kid.webservice.model.Contact;
import de.solnefen.kk.api.model.ContactList;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;
import java.util.regex.Matcher;

public class UserProfileManager extends AbstractContactManager {
    private static final String LOG_TAG = UserProfileManager.class.getSimpleName();

    public UserProfileAdapter getProfile(Context context) {
        // The profile provider exists only from API 14, so older devices get null and callers must
        // handle that.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH)
            return getProfileIceCreamSandwich(context);
        else return null;
    }

    /**
     * Converts the profile adapter with toContact, then continues with the Contact overload.
     */
    public Contact aggregateProfileToOwnContact(UserProfileAdapter androidUserProfile) throws MappingFailureException {

        Contact androidOwnContact = androidUserProfile.toContact();
        return aggregateProfileToOwnContact(androidOwnContact);

    }


    /**
     * Returns the local contact with its group uid filled in, using only the first entry the
     * service returns. If the service returns no own contact, the argument is dropped and a new
     * empty Contact is returned instead.
     */
    public Contact aggregateProfileToOwnContact(Contact androidOwnContact) {
        ContactList kkOwnContactList;

        kkOwnContactList = KKRestApiFactory.getNewInstance().getOwnContact();
        if (kkOwnContactList.size() == 0) {
            Log.e(getClass().getCanonicalName(), "Retrieving own contact from kk failed.");
            androidOwnContact = new Contact();
        } else {
            Contact kkOwnContact = kkOwnContactList.get(0);
            kkOwnContact.setType(Contact.Type.MOBILE);
            if (kkOwnContact.getContactGroupUid() == null) {
                // On first linking, one random UUID goes to both sides, together with the local
                // external account id and one shared modification time. The remote contact, now
                // typed MOBILE, is then written back. When a uid already exists, the type change
                // on kkOwnContact is not sent.
                String uuid = String.valueOf(UUID.randomUUID());
                androidOwnContact.setContactGroupUid(uuid);
                kkOwnContact.setContactGroupUid(uuid);
                kkOwnContact.setExternalAccountId(androidOwnContact.getExternalAccountId());

                Date now = new Date();
                androidOwnContact.setModified(now);
                kkOwnContact.setModified(now);
                KKRestApiFactory.getNewInstance().createOrUpdateContact(kkOwnContact);
            } else {
                // does the contact group id can already set here or is this done be the kk-server ?
                androidOwnContact.setContactGroupUid(kkOwnContact.getContactGroupUid());
            }
        }
        return androidOwnContact;
    }

    /**
     * Returns an empty list on devices without telephony. Otherwise it returns one phone entry
     * marked primary, built from the line-1 number and the numeric phone type as text.
     */
    private List<ContactPhoneAdapter> getPhoneNumberFromTelephonyManager(Context context) throws MappingFailureException {
        List<ContactPhoneAdapter> ret = new ArrayList<ContactPhoneAdapter>();
        PackageManager pkgManager = context.getPackageManager();
        if (pkgManager.hasSystemFeature(PackageManager.FEATURE_TELEPHONY)) {
            TelephonyManager telManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            final ContactPhoneAdapter phoneModel = new ContactPhoneAdapter();
            phoneModel.map(telManager.getLine1Number(), String.valueOf(telManager.getPhoneType()), true);
            ret.add(phoneModel);
        }
        return ret;
    }

    /**
     * Collects possible e-mail addresses from the device's Google accounts and a possible phone
     * number from the telephony manager. Account names that do not match Patterns.EMAIL_ADDRESS
     * are skipped, and each matching one is added marked primary. Any exception discards the
     * partial result and returns null.
     */
    private UserProfileAdapter getProfileGingerbread(Context context) {

        UserProfileAdapter adapter = null;
        try {
            // Get possible e-mail addresses
            Matcher emailValidator = Patterns.EMAIL_ADDRESS.matcher("");
            AccountManager accountManager = AccountManager.get(context);
            final Account[] accounts = accountManager.getAccountsByType("com.google");
            adapter = new UserProfileAdapter();
            for (Account oneAccount : accounts) {
                // TODO: How to identify the owner account if more than one exist ?
                emailValidator.reset(oneAccount.name);
                if (emailValidator.matches()) {
                    final ContactEmailAdapter contactEmail = new ContactEmailAdapter();
                    contactEmail.map(oneAccount.name, String.valueOf(Email.TYPE_MOBILE), true);
                    adapter.addPossibleEmail(contactEmail.getModel());
                }
                Log.v(LOG_TAG, oneAccount.name + " -- " + oneAccount.type);

            }

            // try to get own phone number
            List<ContactPhoneAdapter> phoneNumber = getPhoneNumberFromTelephonyManager(context);
            if (phoneNumber.size() > 0)
                adapter.addPossiblePhone(phoneNumber.get(0).getModel());
            Log.v(LOG_TAG, adapter.toString());
        } catch (Exception e) {
            e.printStackTrace();
            adapter = null;
        }

        return adapter;
    }

    /**
     * Overloads rather than overrides the base method, so it is chosen only when the static type
     * is UserProfileAdapter. Name rows become candidate names instead of overwriting a single
     * name. All other mime types go to the base mapping through a ContactAdapter built from
     * dstContact.
     */
    protected void mapMimeType(Cursor c, UserProfileAdapter dstContact, String mimeType) throws MappingFailureException {
        if (StructuredName.CONTENT_ITEM_TYPE.equals(mimeType)) {
            NameAdapter nameModel = new NameAdapter();
            nameModel.mapFirstName(c.getString(AbstractContactQuery.GIVEN_NAME), c.getString(AbstractContactQuery.DISPLAY_NAME));
            nameModel.mapLastName(c.getString(AbstractContactQuery.FAMILY_NAME));
            dstContact.mapExternalAccountId(c.getString(AbstractContactQuery.RAW_CONTACT_ID));
            dstContact.addPossibleName(nameModel);

        } else {
            ContactAdapter contact = new ContactAdapter(dstContact);
            super.mapMimeType(c, contact, mimeType);
        }
    }

    /**
     * Reads the device owner's profile (name, e-mail, address, phone, photo and birthday rows),
     * primary entries first. If the profile has no phone number, the number is taken from the
     * telephony manager.
     */
    private UserProfileAdapter getProfileIceCreamSandwich(Context context) {

        String mimeType;
        // Has six placeholders, filled from selArgs in the same order. The last mime type is
        // narrowed to birthdays through data2, the column that Event.TYPE names.
        String sel = "mimetype=? "
                + " OR mimetype=? "
                + " OR mimetype=? "
                + " OR mimetype=? "
                + " OR mimetype=? "
                + " OR (mimetype=? "
                + " AND data2=" + ContactsContract.CommonDataKinds.Event.TYPE_BIRTHDAY + ")";

        // Photo rows are selected, but the base mapping has no branch for them, so they are only
        // logged as an unknown type.
        String[] selArgs = new String[]{
                Email.CONTENT_ITEM_TYPE,
                StructuredName.CONTENT_ITEM_TYPE,
                StructuredPostal.CONTENT_ITEM_TYPE,
                Phone.CONTENT_ITEM_TYPE,
                Photo.CONTENT_ITEM_TYPE,
                ContactsContract.CommonDataKinds.Event.CONTENT_ITEM_TYPE
        };

        // Sorting by is_primary descending puts primary rows first, so the base mapping's
        // first-phone and first-email primary flag falls on the entries the profile marks primary.
        Cursor c = context.getContentResolver().query(UserProfileQuery.URI,
                UserProfileQuery.getProjection(), sel, selArgs, Phone.IS_PRIMARY + " DESC");
        UserProfileAdapter userProfile = new UserProfileAdapter();
        while (c.moveToNext()) {
            try {
                mimeType = c.getString(AbstractContactQuery.MIME_TYPE);
                mapMimeType(c, userProfile, mimeType);
            } catch (MappingFailureException e) {
                // A failing row is printed and skipped; the rest of the profile still maps.
                e.printStackTrace();
            }
        }
        c.close();
        // Asks the telephony manager only when no profile row produced a phone.
        if (userProfile.getPossiblePhones().size() == 0) {
            Log.i(LOG_TAG, "fallback: phone number not in own contact, try to resolve it from telephony manager");
            try {
                List<ContactPhoneAdapter> phoneNumber = getPhoneNumberFromTelephonyManager(context);
                if (phoneNumber.size() > 0)
                    userProfile.addPossiblePhone(phoneNumber.get(0).getModel());
            } catch (MappingFailureException e) {
                e.printStackTrace();
            }
        }

        return userProfile;
    }

    /**
     * Static definition of all {@link android.provider.ContactsContract.Profile} used for querying
     */
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    private static class UserProfileQuery extends AbstractContactQuery {
        /**
         * Points at the profile's data rows. The projection and column indices are inherited,
         * including any column another subclass has already appended to the shared list.
         */
        static final Uri URI = Uri.withAppendedPath(ContactsContract.Profile.CONTENT_URI,
                ContactsContract.Contacts.Data.CONTENT_DIRECTORY);
    }

}
