/*
 * Tests how rows of the device's contacts provider become webservice Contact models. The row
 * helper inserts Data rows either for ordinary contacts or under the profile's data directory.
 * ContactManager.getContacts groups these rows per contact and maps each supported mime type
 * through an adapter; failures are kept in getMappingExceptions and do not stop the mapping.
 * UserProfileManager builds a UserProfileAdapter from the profile rows and aggregates it with the
 * server's own contact, which needs a logged-in api. The later tests call the adapters directly:
 * map fills the adapter's model and returns the adapter so getModel can be chained, and types
 * without a mapping throw MappingFailureException.
 */
package de.torrerex.model.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Email;
import android.provider.ContactsContract.CommonDataKinds.Event;
import android.provider.ContactsContract.CommonDataKinds.Im;
import android.provider.ContactsContract.CommonDataKinds.Note;
import android.provider.ContactsContract.CommonDataKinds.Organization;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.provider.ContactsContract.CommonDataKinds.StructuredPostal;
import android.provider.ContactsContract.CommonDataKinds.Website;
import android.provider.ContactsContract.Data;
import android.telephony.TelephonyManager;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import de.solnefen.kid.webservice.model.Contact;
import de.solnefen.kid.webservice.model.ContactAddress;
import de.solnefen.kid.webservice.model.ContactField;
import de.solnefen.kid.webservice.model.ContactMessenger;
import de.solnefen.kid.webservice.model.ContactPhone;
import de.solnefen.kid.webservice.model.ContactPhone.ConnectionType;
import de.solnefen.kid.webservice.model.ContactWebLink;
import de.solnefen.kid.webservice.model.FieldType;
import de.solnefen.kid.webservice.model.Messenger;
import de.solnefen.kid.webservice.model.rest.UserLogin;
import de.solnefen.kk.api.model.ContactList;
import de.torrerex.AppTestBase;
import de.torrerex.factory.KKRestApiFactory;
import de.torrerex.model.android.adapter.BirthdayAdapter;
import de.torrerex.model.android.adapter.ContactAddressAdapter;
import de.torrerex.model.android.adapter.ContactEmailAdapter;
import de.torrerex.model.android.adapter.ContactMessengerAdapter;
import de.torrerex.model.android.adapter.ContactPhoneAdapter;
import de.torrerex.model.android.adapter.ContactWebLinkAdapter;
import de.torrerex.model.android.adapter.MappingFailureException;
import de.torrerex.model.android.adapter.NameAdapter;
import de.torrerex.model.android.adapter.UserProfileAdapter;
import de.torrerex.model.android.manager.ContactManager;
import de.torrerex.model.android.manager.UserProfileManager;

/** Runs with the stand-in server and contacts provider of AppTestBase. */
public class ContactMappingTest extends AppTestBase {
	/**
	 * Profile data lives in its own directory below the profile URI, so rows inserted here do not
	 * show up among ordinary contacts.
	 */
	private static final Uri PROFILE_DATA = Uri.withAppendedPath(ContactsContract.Profile.CONTENT_URI, ContactsContract.Contacts.Data.CONTENT_DIRECTORY);
	private Context context;

	@Before
	public void setUp() {
		context = RuntimeEnvironment.getApplication();
	}

	/** Adds one data row of contact id (raw contact id = id + 10); kv holds column/value pairs. */
	private void row(Uri uri, int id, String mimeType, Object... kv) {
		ContentValues values = new ContentValues();
		values.put(Data.CONTACT_ID, id);
		// Contact 1 gets raw contact 11, which is the number that leads its external account id.
		values.put(Data.RAW_CONTACT_ID, id + 10);
		values.put(Data.MIMETYPE, mimeType);
		// kv is read in pairs, so an odd count throws; String.valueOf stores numeric types and
		// flags as decimal strings, the same form in which the adapters' map methods take them.
		for (int i = 0; i < kv.length; i += 2)
			values.put((String) kv[i], String.valueOf(kv[i + 1]));
		context.getContentResolver().insert(uri, values);
	}

	private static String localized(int year, int month, int day) {
		// month is 1-based here and converted to the calendar's 0-based month; the default
		// locale's date style gives the text the adapters produce, so the expectations follow the
		// locale the test runs in.
		return DateFormat.getDateInstance().format(new GregorianCalendar(year, month - 1, day).getTime());
	}

	@Test
	public void deviceContactsAreMappedPerContactFromAllMimeTypes() {
		// Contact 2's rows go in first, yet the result lists contact 1 first.
		row(Data.CONTENT_URI, 2, StructuredName.CONTENT_ITEM_TYPE, StructuredName.GIVEN_NAME, "", StructuredName.DISPLAY_NAME, "Bo");
		row(Data.CONTENT_URI, 2, Phone.CONTENT_ITEM_TYPE, Phone.NUMBER, "110", Phone.TYPE, Phone.TYPE_PAGER);
		row(Data.CONTENT_URI, 2, Event.CONTENT_ITEM_TYPE, Event.START_DATE, "2000-01-01", Event.TYPE, Event.TYPE_ANNIVERSARY);
		// Account type and source id are written into the data row itself; together with raw
		// contact 11 they form the external account id checked below.
		row(Data.CONTENT_URI, 1, StructuredName.CONTENT_ITEM_TYPE, StructuredName.GIVEN_NAME, "Anna", StructuredName.FAMILY_NAME, "Ast",
				StructuredName.DISPLAY_NAME, "Anna Ast", ContactsContract.RawContacts.ACCOUNT_TYPE, "com.google", ContactsContract.RawContacts.SOURCE_ID, "s1");
		row(Data.CONTENT_URI, 1, Phone.CONTENT_ITEM_TYPE, Phone.NUMBER, "0171 1", Phone.TYPE, Phone.TYPE_MOBILE);
		// Flagged primary in the provider but mapped as the second, non-primary phone; a work
		// phone maps to BUSINESS with LANDLINE_1.
		row(Data.CONTENT_URI, 1, Phone.CONTENT_ITEM_TYPE, Phone.NUMBER, "030 2", Phone.TYPE, Phone.TYPE_WORK, Phone.IS_PRIMARY, 1);
		row(Data.CONTENT_URI, 1, Email.CONTENT_ITEM_TYPE, Email.ADDRESS, "anna@home.de", Email.TYPE, Email.TYPE_HOME);
		row(Data.CONTENT_URI, 1, Email.CONTENT_ITEM_TYPE, Email.ADDRESS, "anna@work.de", Email.TYPE, Email.TYPE_WORK);
		row(Data.CONTENT_URI, 1, StructuredPostal.CONTENT_ITEM_TYPE, StructuredPostal.STREET, "Weg 1", StructuredPostal.POSTCODE, "12345",
				StructuredPostal.CITY, "Berlin", StructuredPostal.TYPE, StructuredPostal.TYPE_WORK);
		// Both protocol and IM type are given; the messenger type checked below follows the
		// protocol, as in the messenger adapter test.
		row(Data.CONTENT_URI, 1, Im.CONTENT_ITEM_TYPE, Im.DATA, "anna.sk", Im.PROTOCOL, Im.PROTOCOL_SKYPE, Im.TYPE, Im.TYPE_HOME);
		row(Data.CONTENT_URI, 1, Organization.CONTENT_ITEM_TYPE, Organization.COMPANY, "ACME", Organization.TITLE, "Boss",
				Organization.DEPARTMENT, "IT", Organization.TYPE, Organization.TYPE_WORK);
		row(Data.CONTENT_URI, 1, Website.CONTENT_ITEM_TYPE, Website.URL, "http://anna.de", Website.TYPE, Website.TYPE_BLOG);
		row(Data.CONTENT_URI, 1, Event.CONTENT_ITEM_TYPE, Event.START_DATE, "1985-03-07", Event.TYPE, Event.TYPE_BIRTHDAY);
		// A custom mime type whose DATA1 value is kept unchanged as the id checked at the end of
		// this contact's assertions.
		row(Data.CONTENT_URI, 1, "vnd.android.cursor.item/vnd.com.whatsapp.profile", Data.DATA1, "49171@s.whatsapp.net");
		// Notes are not mapped; because only one mapping exception is collected, this row and the
		// rejected anniversary leave no entry there.
		row(Data.CONTENT_URI, 1, Note.CONTENT_ITEM_TYPE, Note.NOTE, "ignored");
		// Profile rows are not ordinary contacts, so the result holds only contacts 1 and 2.
		row(PROFILE_DATA, 3, StructuredName.CONTENT_ITEM_TYPE, StructuredName.GIVEN_NAME, "Owner");

		ContactManager manager = new ContactManager();
		ContactList contacts = manager.getContacts(context);

		assertEquals(2, contacts.size());
		Contact anna = contacts.get(0);
		// Contacts read from the device are typed MOBILE.
		assertEquals(Contact.Type.MOBILE, anna.getType());
		assertEquals("11_com.google_s1", anna.getExternalAccountId());
		assertEquals("Anna", anna.getFirstNameValue());
		assertEquals("Ast", anna.getLastNameValue());
		// the first phone / e-mail of a contact is primary, whatever the provider's flag says
		List<ContactPhone> phones = anna.getPhones();
		assertEquals(2, phones.size());
		assertEquals("0171 1", phones.get(0).getNumber());
		assertTrue(phones.get(0).isPrimary());
		assertEquals(FieldType.PRIVATE, phones.get(0).getType());
		// A mobile phone maps to PRIVATE with connection type MOBILE.
		assertEquals(ConnectionType.MOBILE, phones.get(0).getConnectionType());
		assertFalse(phones.get(1).isPrimary());
		assertEquals(FieldType.BUSINESS, phones.get(1).getType());
		assertEquals(ConnectionType.LANDLINE_1, phones.get(1).getConnectionType());
		assertEquals("anna@home.de", anna.getEmails().get(0).getAddress());
		assertTrue(anna.getEmails().get(0).isPrimary());
		assertEquals(FieldType.PRIVATE, anna.getEmails().get(0).getType());
		assertFalse(anna.getEmails().get(1).isPrimary());
		assertEquals(FieldType.BUSINESS, anna.getEmails().get(1).getType());
		ContactAddress address = anna.getAddresses().get(0);
		assertEquals("Weg 1|12345|Berlin|BUSINESS", address.getStreet() + "|" + address.getPostCode() + "|" + address.getCity() + "|" + address.getType());
		ContactMessenger messenger = anna.getMessengers().get(0);
		assertEquals(Messenger.Type.SKYPE, messenger.getType());
		assertEquals("anna.sk", messenger.getValue());
		assertEquals("ACME|Boss|IT", anna.getCompanies().get(0).getName() + "|" + anna.getCompanies().get(0).getPosition() + "|" + anna.getCompanies().get(0).getDepartment());
		assertEquals(ContactWebLink.Type.BLOG, anna.getWebLinks().get(0).getType());
		// The URL's scheme prefix is removed before the value is stored.
		assertEquals("anna.de", anna.getWebLinks().get(0).getValue());
		// The provider's yyyy-MM-dd start date comes back in the locale's date format.
		assertEquals(localized(1985, 3, 7), anna.getFieldValue(ContactField.Type.BIRTHDAY));
		assertEquals("49171@s.whatsapp.net", anna.getWhatsAppId());

		// display name stands in for an empty given name; the pager row fails and is collected,
		// the anniversary is dropped
		Contact bo = contacts.get(1);
		assertEquals("Bo", bo.getFirstNameValue());
		// Bo's row has no account type or source id, so both appear as the text null after raw
		// contact 12.
		assertEquals("12_null_null", bo.getExternalAccountId());
		assertTrue(bo.getPhones().isEmpty());
		// An absent birthday reads as an empty string.
		assertEquals("", bo.getFieldValue(ContactField.Type.BIRTHDAY));
		assertEquals(1, manager.getMappingExceptions().size());
	}

	@Test
	public void rawContactsAreLoggedWithAccountTypeContactIdAndSourceId() {
		ContentValues values = new ContentValues();
		values.put(ContactsContract.RawContacts.CONTACT_ID, 4);
		values.put(ContactsContract.RawContacts.ACCOUNT_TYPE, "com.google");
		values.put(ContactsContract.RawContacts.SOURCE_ID, "s4");
		context.getContentResolver().insert(ContactsContract.RawContacts.CONTENT_URI, values);
		// The same ContentValues is reused: the contact id is replaced and both account columns
		// are set to null for the second raw contact.
		values.put(ContactsContract.RawContacts.CONTACT_ID, 5);
		values.putNull(ContactsContract.RawContacts.ACCOUNT_TYPE);
		values.putNull(ContactsContract.RawContacts.SOURCE_ID);
		context.getContentResolver().insert(ContactsContract.RawContacts.CONTENT_URI, values);

		new ContactManager().queryRawContacts(context);

		List<String> lines = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("ContactManager"))
			lines.add(item.msg);
		// One line more is logged than there are raw contacts; the raw contacts follow in
		// insertion order as account type, contact id and source id joined by " - ", with null
		// printed as null.
		assertEquals(3, lines.size());
		assertEquals("com.google - 4 - s4", lines.get(1));
		assertEquals("null - 5 - null", lines.get(2));
	}

	@Test
	public void ownProfileIsReadFromProfileRowsAndAggregatedWithTheServersOwnContact() throws Exception {
		// Contact 7 has raw contact 17, which gives the profile the id 17_ownContact.
		row(PROFILE_DATA, 7, StructuredName.CONTENT_ITEM_TYPE, StructuredName.GIVEN_NAME, "Ole", StructuredName.FAMILY_NAME, "Owner");
		row(PROFILE_DATA, 7, Phone.CONTENT_ITEM_TYPE, Phone.NUMBER, "030 9", Phone.TYPE, Phone.TYPE_HOME);
		row(PROFILE_DATA, 7, Phone.CONTENT_ITEM_TYPE, Phone.NUMBER, "0172 9", Phone.TYPE, Phone.TYPE_MOBILE, Phone.IS_PRIMARY, 1);
		row(PROFILE_DATA, 7, Email.CONTENT_ITEM_TYPE, Email.ADDRESS, "ole@work.de", Email.TYPE, Email.TYPE_WORK);
		// A postal row that carries only a city still becomes an address; home maps to PRIVATE.
		row(PROFILE_DATA, 7, StructuredPostal.CONTENT_ITEM_TYPE, StructuredPostal.CITY, "Bonn", StructuredPostal.TYPE, StructuredPostal.TYPE_HOME);
		row(PROFILE_DATA, 7, Event.CONTENT_ITEM_TYPE, Event.START_DATE, "1970-12-24", Event.TYPE, Event.TYPE_BIRTHDAY);
		row(PROFILE_DATA, 7, Website.CONTENT_ITEM_TYPE, Website.URL, "http://ole.de", Website.TYPE, Website.TYPE_HOME);
		// An ordinary contact row, which must not reach the profile.
		row(Data.CONTENT_URI, 1, StructuredName.CONTENT_ITEM_TYPE, StructuredName.GIVEN_NAME, "Stranger");

		UserProfileManager manager = new UserProfileManager();
		UserProfileAdapter profile = manager.getProfile(context);

		assertEquals(Contact.Type.MOBILE, profile.getType());
		assertEquals("17_ownContact", profile.getExternalAccountId());
		assertEquals("Ole", profile.getFirstNameValue());
		assertEquals("Owner", profile.getLastNameValue());
		// One structured name row gives exactly one candidate name.
		assertEquals(1, profile.getPossibleNames().size());
		// primary rows come first, and the first phone mapped is the primary one
		assertEquals("0172 9", profile.getPhones().get(0).getNumber());
		assertTrue(profile.getPhones().get(0).isPrimary());
		assertFalse(profile.getPhones().get(1).isPrimary());
		// The single e-mail is the first one mapped and so is primary.
		assertTrue(profile.getEmails().get(0).isPrimary());
		assertEquals(FieldType.PRIVATE, profile.getAddresses().get(0).getType());
		assertEquals(localized(1970, 12, 24), profile.getBirthdayValue());
		// website rows are not selected for the profile
		assertTrue(profile.getWebLinks().isEmpty());

		// the server's own contact has no group uid yet: both get the same new one
		assertTrue(KKRestApiFactory.getNewInstance().authenticate(new UserLogin(USER, PASSWORD)));
		Contact own = manager.aggregateProfileToOwnContact(profile);
		// Aggregation updates and returns the very object it was given.
		assertTrue(own == profile);
		String uid = own.getContactGroupUid();
		assertNotNull(uid);
		// A fresh api instance reads what the server now stores as the own contact.
		Contact held = KKRestApiFactory.getNewInstance().getOwnContact().get(0);
		assertEquals(uid, held.getContactGroupUid());
		assertEquals("17_ownContact", held.getExternalAccountId());
		// The stored contact keeps the server's last name User rather than the profile's Owner,
		// while its group uid and external id match the profile.
		assertEquals("User", held.getLastNameValue());
		// now that it has one, the server's uid is taken over
		assertEquals(uid, manager.aggregateProfileToOwnContact(new Contact()).getContactGroupUid());
	}

	@Test
	public void ownProfileWithoutPhoneTakesTheTelephonyNumber() {
		// Only a display name and no phone rows, so the profile has no phone of its own.
		row(PROFILE_DATA, 7, StructuredName.CONTENT_ITEM_TYPE, StructuredName.DISPLAY_NAME, "Ole");
		// With the telephony feature present and a line number set, the manager uses that number
		// as the profile's single, primary phone.
		shadowOf(context.getPackageManager()).setSystemFeature(PackageManager.FEATURE_TELEPHONY, true);
		shadowOf((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).setLine1Number("+49 170 5");

		UserProfileAdapter profile = new UserProfileManager().getProfile(context);

		assertEquals("Ole", profile.getFirstNameValue());
		assertEquals(1, profile.getPhones().size());
		assertEquals("+49 170 5", profile.getPhones().get(0).getNumber());
		assertTrue(profile.getPhones().get(0).isPrimary());
	}

	private static ContactPhone phone(int type) throws MappingFailureException {
		// The number is always 1 and never primary; the type is passed as its decimal string, like
		// provider data.
		return new ContactPhoneAdapter().map("1", String.valueOf(type), false).getModel();
	}

	@Test
	public void phoneTypesMapToFieldAndConnectionTypeOrFail() throws Exception {
		// Each phone call builds a new adapter, so the two halves of every string come from
		// separate mappings.
		assertEquals("PRIVATE LANDLINE_1", phone(Phone.TYPE_MAIN).getType() + " " + phone(Phone.TYPE_MAIN).getConnectionType());
		assertEquals("PRIVATE FAX", phone(Phone.TYPE_FAX_HOME).getType() + " " + phone(Phone.TYPE_FAX_HOME).getConnectionType());
		assertEquals("BUSINESS FAX", phone(Phone.TYPE_FAX_WORK).getType() + " " + phone(Phone.TYPE_FAX_WORK).getConnectionType());
		assertEquals("BUSINESS MOBILE", phone(Phone.TYPE_WORK_MOBILE).getType() + " " + phone(Phone.TYPE_WORK_MOBILE).getConnectionType());
		assertEquals("BUSINESS LANDLINE_1", phone(Phone.TYPE_ISDN).getType() + " " + phone(Phone.TYPE_ISDN).getConnectionType());
		assertEquals("CUSTOM MOBILE", phone(Phone.TYPE_CUSTOM).getType() + " " + phone(Phone.TYPE_CUSTOM).getConnectionType());
		// An unknown type number is handled like TYPE_CUSTOM.
		assertEquals("CUSTOM MOBILE", phone(99).getType() + " " + phone(99).getConnectionType());
		// other fax sets the connection only; a null type sets nothing
		assertEquals("null FAX", phone(Phone.TYPE_OTHER_FAX).getType() + " " + phone(Phone.TYPE_OTHER_FAX).getConnectionType());
		// A null type still maps the number and the primary flag.
		ContactPhone untyped = new ContactPhoneAdapter().map("2", null, true).getModel();
		assertEquals("2 true null", untyped.getNumber() + " " + untyped.isPrimary() + " " + untyped.getType());
		// Each of these types throws instead of mapping.
		for (int unsupported : new int[] { Phone.TYPE_PAGER, Phone.TYPE_OTHER, Phone.TYPE_CAR, Phone.TYPE_ASSISTANT, Phone.TYPE_TELEX }) {
			try {
				phone(unsupported);
				fail("type " + unsupported);
			} catch (MappingFailureException expected) {
			}
		}
	}

	@Test
	public void emailAndAddressTypesFallBackToCustom() throws Exception {
		ContactEmailAdapter email = new ContactEmailAdapter();
		// A mobile e-mail type maps to CUSTOM.
		email.map("a@b.de", String.valueOf(Email.TYPE_MOBILE), false);
		assertEquals(FieldType.CUSTOM, email.getModel().getType());
		email.map("a@b.de", String.valueOf(Email.TYPE_WORK), true);
		assertEquals(FieldType.BUSINESS, email.getModel().getType());
		// The adapter is reused: unlike the address adapter below, a null type resets the e-mail
		// type to CUSTOM, and the primary flag is still taken.
		email.map("a@b.de", null, true);
		assertEquals(FieldType.CUSTOM, email.getModel().getType());
		assertTrue(email.getModel().isPrimary());

		ContactAddressAdapter address = new ContactAddressAdapter();
		assertEquals(FieldType.PRIVATE, address.map("s", "p", "c", String.valueOf(StructuredPostal.TYPE_HOME)).getModel().getType());
		assertEquals(FieldType.CUSTOM, address.map("s", "p", "c", String.valueOf(StructuredPostal.TYPE_OTHER)).getModel().getType());
		// a null type keeps the type it had
		assertEquals(FieldType.CUSTOM, address.map("s2", "p", "c", null).getModel().getType());
		// The street is replaced in the same model even though the type is kept.
		assertEquals("s2", address.getModel().getStreet());
	}

	@Test
	public void messengerProtocolsMapOrFail() throws Exception {
		int[] protocols = { Im.PROTOCOL_AIM, Im.PROTOCOL_GOOGLE_TALK, Im.PROTOCOL_ICQ, Im.PROTOCOL_JABBER, Im.PROTOCOL_MSN, Im.PROTOCOL_SKYPE, Im.PROTOCOL_YAHOO };
		// Parallel to protocols: the protocol at each index maps to the type at the same index.
		Messenger.Type[] types = { Messenger.Type.AIM, Messenger.Type.GOOGLE_TALK, Messenger.Type.ICQ, Messenger.Type.JABBER, Messenger.Type.MSN, Messenger.Type.SKYPE, Messenger.Type.YAHOO_ID };
		for (int i = 0; i < protocols.length; i++)
			assertEquals(types[i], new ContactMessengerAdapter().map(String.valueOf(protocols[i]), "id", null).getModel().getType());
		// The custom protocol, three listed built-in protocols, an unknown number and null all
		// throw.
		for (String unsupported : new String[] { String.valueOf(Im.PROTOCOL_CUSTOM), String.valueOf(Im.PROTOCOL_QQ), String.valueOf(Im.PROTOCOL_NETMEETING), "42", null }) {
			ContactMessengerAdapter adapter = new ContactMessengerAdapter();
			try {
				adapter.map(unsupported, "id", null);
				fail("protocol " + unsupported);
			} catch (MappingFailureException expected) {
				// The value is already in the model when the protocol is rejected.
				assertEquals("id", adapter.getModel().getValue());
			}
		}
	}

	@Test
	public void websiteTypesMapOrFail() throws Exception {
		// Work and homepage URLs both map to HOMEPAGE, while custom and null map to OTHER.
		assertEquals(ContactWebLink.Type.HOMEPAGE, new ContactWebLinkAdapter().mapContactToModel("u", String.valueOf(Website.TYPE_WORK)).getModel().getType());
		assertEquals(ContactWebLink.Type.HOMEPAGE, new ContactWebLinkAdapter().mapContactToModel("u", String.valueOf(Website.TYPE_HOMEPAGE)).getModel().getType());
		assertEquals(ContactWebLink.Type.OTHER, new ContactWebLinkAdapter().mapContactToModel("u", String.valueOf(Website.TYPE_CUSTOM)).getModel().getType());
		assertEquals(ContactWebLink.Type.OTHER, new ContactWebLinkAdapter().mapContactToModel("u", null).getModel().getType());
		// FTP, profile and unknown type numbers throw.
		for (int unsupported : new int[] { Website.TYPE_FTP, Website.TYPE_PROFILE, 42 }) {
			try {
				new ContactWebLinkAdapter().mapContactToModel("u", String.valueOf(unsupported));
				fail("type " + unsupported);
			} catch (MappingFailureException expected) {
			}
		}
	}

	@Test
	public void birthdayOnlyFromFullDateOfTypeBirthday() throws Exception {
		// Only a full year-month-day date with the birthday type is accepted.
		assertEquals(localized(2001, 2, 28), new BirthdayAdapter().map("2001-02-28", String.valueOf(Event.TYPE_BIRTHDAY)).getBirthday());
		// 3 is Event.TYPE_BIRTHDAY, so the first two pairs fail on the date alone: one without a
		// year in the --MM-dd form, one null.
		String[][] rejected = { { "--02-28", "3" }, { null, "3" }, { "2001-02-28", String.valueOf(Event.TYPE_ANNIVERSARY) },
				{ "2001-02-28", String.valueOf(Event.TYPE_OTHER) }, { "2001-02-28", String.valueOf(Event.TYPE_CUSTOM) }, { "2001-02-28", null } };
		for (String[] r : rejected) {
			try {
				new BirthdayAdapter().map(r[0], r[1]);
				fail(r[0] + " " + r[1]);
			} catch (MappingFailureException expected) {
			}
		}
	}

	@Test
	public void profileNameIsThePrimaryOrElseTheFirstName() throws Exception {
		UserProfileAdapter profile = new UserProfileAdapter();
		// mapFirstName takes the given name and then the display name; when the given name is
		// present, it is used.
		profile.addPossibleName(new NameAdapter().mapFirstName("Al", "Al A").mapLastName("A"));
		// With a null given name, the display name Bea becomes the first name.
		NameAdapter second = new NameAdapter().mapFirstName(null, "Bea").mapLastName("B");
		profile.addPossibleName(second);
		// With no name marked primary, the name added first is used.
		assertEquals("Al A", profile.getFirstNameValue() + " " + profile.getLastNameValue());
		// The profile holds the added NameAdapter, so marking it primary afterwards still changes
		// which name is chosen, also through toContact.
		second.setPrimary(true);
		assertEquals("Bea B", profile.toContact().getFirstNameValue() + " " + profile.getLastNameValue());
	}
}
