/*
 * Checks the static helpers of ContactUtils against hand-built model objects: turning a full user
 * profile into a ContactVerbose and then into vCard text, comparing contacts, cleaning and
 * filtering contact lists, reading single values, stamping modification dates and laying out
 * messengers. Each test builds its input through the private factories profile and contact, calls
 * the helper and asserts on the returned or mutated objects. Several helpers change the lists
 * passed in, so the tests wrap fixed arrays in new ArrayLists before those calls.
 */
package de.miletra.core.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import de.solnefen.kid.webservice.model.Contact;
import de.solnefen.kid.webservice.model.ContactAddress;
import de.solnefen.kid.webservice.model.ContactCompany;
import de.solnefen.kid.webservice.model.ContactEmail;
import de.solnefen.kid.webservice.model.ContactField;
import de.solnefen.kid.webservice.model.ContactMessenger;
import de.solnefen.kid.webservice.model.ContactPhone;
import de.solnefen.kid.webservice.model.ContactVerbose;
import de.solnefen.kid.webservice.model.ContactWebLink;
import de.solnefen.kid.webservice.model.ExternalAccount;
import de.solnefen.kid.webservice.model.ExternalContacts;
import de.solnefen.kid.webservice.model.FieldType;
import de.solnefen.kid.webservice.model.Membership;
import de.solnefen.kid.webservice.model.Messenger;
import de.solnefen.kid.webservice.model.SocialNetwork;
import de.solnefen.kid.webservice.model.UserAddress;
import de.solnefen.kid.webservice.model.UserComplete;
import de.solnefen.kid.webservice.model.UserEmail;
import de.solnefen.kid.webservice.model.UserMessenger;
import de.solnefen.kid.webservice.model.UserPhone;
import de.solnefen.kid.webservice.model.UserSocialNetwork;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.junit.Test;

public class ContactUtilsTest {

	/**
	 * Builds a profile that touches each part the conversion test checks: one private and one
	 * business address, a plain mobile and an encrypted landline, one email, two messengers, one
	 * social network, and a membership with a fixed UTC change time.
	 */
	private static UserComplete profile() {
		UserComplete user = new UserComplete();
		user.setId(7);
		user.setFirstName("Max");
		user.setLastName("Muster");
		user.setLocale(Locale.GERMAN);
		UserAddress home = new UserAddress(UserAddress.Type.PRIVATE);
		home.setStreet("Hauptstr.");
		home.setStreetNumber("1");
		home.setPostalCode("12345");
		home.setCity("Berlin");
		home.setHomePageURL("www.max.de");
		user.getPrivateAddresses().add(home);
		UserAddress work = new UserAddress(UserAddress.Type.BUSINESS);
		work.setCompanyName("ACME");
		work.setJobTitle("Boss");
		user.getBusinessAddresses().add(work);
		user.getPrivatePhones().add(new UserPhone(null, 7, UserPhone.Type.PRIVATE, UserPhone.ConnectionType.MOBILE, "0171", "1234567"));
		UserPhone secret = new UserPhone(null, 7, UserPhone.Type.PRIVATE, UserPhone.ConnectionType.LANDLINE_1, "030", "999888");
		// Encrypted so the test can check that this number stays out of the vCard.
		secret.setEncrypted(true);
		user.getPrivatePhones().add(secret);
		UserEmail mail = new UserEmail(UserEmail.Type.PRIVATE);
		mail.setEmail("max@muster.de");
		user.getPrivateEmails().add(mail);
		for (Messenger.Type type : new Messenger.Type[] {Messenger.Type.SKYPE, Messenger.Type.GOOGLE_TALK}) {
			UserMessenger m = new UserMessenger();
			m.setType(type);
			m.setValue("max-" + type.getValue());
			user.getMessengers().add(m);
		}
		user.getSocialNetworks().add(new UserSocialNetwork(SocialNetwork.Type.TWITTER, "http://twitter.com/max"));
		Calendar changed = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
		// clear resets milliseconds and every other field first, so the REV line expected later
		// has exact seconds and the offset +00:00.
		changed.clear();
		changed.set(2020, Calendar.MAY, 6, 7, 8, 9);
		Membership membership = new Membership();
		membership.setCreateDate(changed);
		membership.setLastChangeDate(changed);
		user.setMembership(membership);
		return user;
	}

	@Test
	public void profileBecomesContactAndVCard() {
		UserComplete user = profile();
		// The conversion is expected to mark the contact as changed and give it actuality index 1.
		ContactVerbose c = ContactUtils.toContactVerbose(user);
		assertEquals("Max Muster", c.getFullName());
		assertEquals(Integer.valueOf(7), c.getUserId());
		assertTrue(c.isChanged());
		assertEquals(Integer.valueOf(1), c.getActualityIndex());
		// The mobile value is area code and number joined: 0171 and 1234567 give 01711234567.
		assertEquals("01711234567", c.getPrivateMobile().getValue());
		assertTrue(c.getPrivateLandLine1().isEncrypted());
		// The German locale is expected to appear as the language field value de.
		assertEquals("de", ContactUtils.getValue(c, ContactField.Type.LANGUAGE));
		assertEquals("ACME", ContactUtils.getValue(c, ContactField.Type.BUSINESS_COMPANY_NAME));
		assertEquals(Messenger.Type.GOOGLE_TALK, c.getMessengers().get(1).getType());
		assertEquals(ContactWebLink.Type.TWITTER, c.getWebLinks().get(0).getType());
		// The field keys of the contact must match those toFields builds from the same user.
		assertEquals(ContactUtils.toFields(user).keySet(), c.getFields().keySet());

		// The one-argument toVCard is expected to write version 2.1 with a utf-8 charset on text
		// properties, in the order name, full name, organisation, title.
		String vcard = ContactUtils.toVCard(c);
		assertTrue(vcard, vcard.startsWith("BEGIN:VCARD\nVERSION:2.1\nN;CHARSET=utf-8:Muster;Max\n"
				+ "FN;CHARSET=utf-8:Max Muster\nORG;CHARSET=utf-8:ACME\nTITLE;CHARSET=utf-8:Boss\n"));
		assertTrue(vcard.contains("\nTEL;HOME;CELL:01711234567\n"));
		// Encrypted phone numbers must not appear anywhere in the card.
		assertFalse("encrypted number leaked", vcard.contains("999888"));
		assertTrue(vcard.contains("\nADR;HOME;CHARSET=utf-8:;;Hauptstr. 1;Berlin;;12345;\n"));
		assertTrue(vcard.contains("\nURL;HOME:http://www.max.de\n"));
		assertTrue(vcard.contains("\nEMAIL;INTERNET:max@muster.de\n"));
		// Messengers become extension properties named per type, in list order.
		assertTrue(vcard.contains("\nX-SKYPE:max-Skype\nX-GTALK:max-GoogleTalk\n"));
		assertTrue(vcard.endsWith("\nREV:2020-05-06T07:08:09+00:00\nEND:VCARD\n"));

		// The three-argument form takes a profile URL and a flag; with false it is expected to
		// drop charset parameters, type qualifiers, extension properties and organisation lines,
		// and to write the given URL instead of the homepage.
		String brief = ContactUtils.toVCard(c, "http://kk/max", false);
		assertTrue(brief, brief.startsWith("BEGIN:VCARD\nN:Muster;Max\nTEL;CELL:01711234567\nADR:;;Hauptstr. 1;Berlin;;12345;\nURL:http://kk/max\n"));
		assertFalse(brief.contains("X-") || brief.contains("ORG"));

		// a second copy neither duplicates messengers nor flags unchanged names
		ContactUtils.copyFields(user, c);
		assertFalse(c.isChanged());
		assertEquals(2, c.getMessengers().size());
		// Changing only the last name is enough to set the changed flag on the next copy and to
		// update the stored value.
		user.setLastName("Meier");
		ContactUtils.copyFields(user, c);
		assertTrue(c.isChanged());
		assertEquals("Meier", c.getLastNameValue());
	}

	/**
	 * Builds a contact whose city, email and company vary per call while name, street, postcode,
	 * phone and messenger stay fixed, so equality can be tested one field at a time.
	 */
	private static Contact contact(String city, String email, String company) {
		Contact c = new Contact();
		c.setFirstNameValue("Eva");
		c.setLastNameValue("Lang");
		ContactAddress a = new ContactAddress();
		a.setType(FieldType.PRIVATE);
		a.setStreet("Weg 2");
		a.setPostCode("10115");
		a.setCity(city);
		c.addAddress(a);
		ContactEmail e = new ContactEmail();
		e.setType(FieldType.PRIVATE);
		e.setAddress(email);
		c.addEmail(e);
		ContactCompany co = new ContactCompany();
		co.setName(company);
		c.addCompany(co);
		c.addPhone(new ContactPhone(FieldType.PRIVATE, ContactPhone.ConnectionType.MOBILE, "0171"));
		c.addMessenger(new ContactMessenger(Messenger.Type.ICQ, "42"));
		return c;
	}

	@Test
	public void contactIdentity() {
		Contact a = contact("Berlin", "eva@lang.de", "ACME");
		// Contacts without ids are equal when all compared parts match; a different city, email or
		// company alone makes them unequal.
		assertTrue(ContactUtils.equals(a, contact("Berlin", "eva@lang.de", "ACME")));
		assertFalse(ContactUtils.equals(a, contact("Bonn", "eva@lang.de", "ACME")));
		assertFalse(ContactUtils.equals(a, contact("Berlin", "eva@kurz.de", "ACME")));
		assertFalse(ContactUtils.equals(a, contact("Berlin", "eva@lang.de", "Other")));
		// Two nulls count as equal, one null does not.
		assertTrue(ContactUtils.equals(null, null));
		assertFalse(ContactUtils.equals(a, null));

		Contact b = contact("Bonn", "x@y.de", "B");
		b.setId(5);
		a.setId(5);
		// Matching ids make contacts equal even though city, email and company differ.
		assertTrue(ContactUtils.equals(a, b));
		a.setId(6);
		// With different ids, the same external type and the same external account id still make
		// them equal.
		a.setType(Contact.Type.FACEBOOK);
		b.setType(Contact.Type.FACEBOOK);
		a.setExternalAccountId("fb1");
		b.setExternalAccountId("fb1");
		assertTrue(ContactUtils.equals(a, b));

		// Only the external type counts as external; LIVING counts as living and not external, and
		// null is neither.
		assertTrue(ContactUtils.isExternal(a));
		assertFalse(ContactUtils.isLiving(a));
		a.setType(Contact.Type.LIVING);
		assertTrue(ContactUtils.isLiving(a));
		assertFalse(ContactUtils.isExternal(a) || ContactUtils.isExternal(null) || ContactUtils.isLiving(null));
	}

	@Test
	public void cleanAndFilterContactLists() {
		// The OWN contact and the suggestion are the ones the clean-up is expected to drop; plain
		// gets history flags on its address, email, messenger and a web link.
		Contact own = contact("A", "a@a.de", "A");
		own.setType(Contact.Type.OWN);
		Contact suggestion = contact("B", "b@b.de", "B");
		suggestion.setSuggestion(true);
		suggestion.setHasPicture(true);
		Contact plain = contact("C", "c@c.de", "C");
		plain.getAddresses().get(0).setHistory(true);
		plain.getEmails().get(0).setHistory(true);
		plain.getMessengers().get(0).setHistory(true);
		ContactWebLink oldLink = new ContactWebLink(ContactWebLink.Type.BLOG, "old.de");
		oldLink.setHistory(true);
		plain.addWebLink(oldLink);

		List<Contact> contacts = new ArrayList<Contact>(Arrays.asList(own, suggestion, plain));
		// Removes own and suggestion entries in place and strips history entries from what
		// remains, leaving plain with only its one phone.
		ContactUtils.removeKkContacts(contacts);
		assertEquals(Arrays.asList(plain), contacts);
		assertTrue(plain.getAddresses().isEmpty() && plain.getEmails().isEmpty() && plain.getMessengers().isEmpty() && plain.getWebLinks().isEmpty());
		assertEquals(1, plain.getPhones().size());

		Contact noPicture = contact("D", "d@d.de", "D");
		noPicture.setSuggestion(true);
		contacts = new ArrayList<Contact>(Arrays.asList(plain, suggestion, noPicture));
		// With false, non-suggestions are removed and suggestions with or without picture stay;
		// with true, only suggestions that have a picture remain.
		ContactUtils.filterSuggestions(contacts, false);
		assertEquals(Arrays.asList(suggestion, noPicture), contacts);
		ContactUtils.filterSuggestions(contacts, true);
		assertEquals(Arrays.asList(suggestion), contacts);

		ExternalContacts external = new ExternalContacts();
		external.setContacts(new ArrayList<ContactVerbose>());
		// The id t1 occurs twice among three entries.
		for (String id : new String[] {"t1", "t2", "t1"}) {
			ContactVerbose c = new ContactVerbose();
			c.setExternalAccountId(id);
			external.getContacts().add(c);
		}
		// Duplicates are expected to be kept for the first account type and removed for the
		// second, keeping the first occurrence and list order, so t2 ends up second.
		ContactUtils.prepareExternalContacts(ExternalAccount.Type.FACEBOOK, external);
		assertEquals(3, external.getContacts().size());
		ContactUtils.prepareExternalContacts(ExternalAccount.Type.TWITTER, external);
		assertEquals(2, external.getContacts().size());
		assertEquals("t2", external.getContacts().get(1).getExternalAccountId());
	}

	@Test
	public void readValues() {
		// The empty city lets the address lookup further down skip this first address.
		Contact c = contact("", "e@e.de", "E");
		assertEquals("Eva", ContactUtils.getValue(c, ContactField.Type.FIRSTNAME));
		// Unset fields and a null contact both read as an empty string, not null.
		assertEquals("", ContactUtils.getValue(c, ContactField.Type.NOTE));
		assertEquals("", ContactUtils.getValue(null, ContactField.Type.FIRSTNAME));

		ContactWebLink empty = new ContactWebLink(ContactWebLink.Type.XING, "");
		ContactWebLink xing = new ContactWebLink(ContactWebLink.Type.XING, "xing.com/eva");
		List<ContactWebLink> links = Arrays.asList(new ContactWebLink(ContactWebLink.Type.BLOG, "blog.de"), empty, xing);
		// Returns the first link of the type with a non-empty value, skipping the empty one before
		// it; null when no link matches.
		assertSame(xing, ContactUtils.getContactWebLink(ContactWebLink.Type.XING, links));
		assertNull(ContactUtils.getContactWebLink(ContactWebLink.Type.YAHOO, links));

		ContactAddress bonn = new ContactAddress();
		bonn.setCity("Bonn");
		c.addAddress(bonn);
		// The first address has an empty city, so the second address's city is returned; with only
		// the first address, or a null list, the result is null.
		assertEquals("Bonn", ContactUtils.getFirstAddressCity(c.getAddresses()));
		assertNull(ContactUtils.getFirstAddressCity(c.getAddresses().subList(0, 1)));
		assertNull(ContactUtils.getFirstAddressCity(null));
	}

	@Test
	public void refreshModifiedDateStampsOnlyStoredEntries() {
		Contact c = new Contact();
		c.setFirstNameValue("Eva");
		c.getField(ContactField.Type.FIRSTNAME).setId(1);
		// A blank last name with an id is expected to be marked deleted by the refresh.
		c.setLastNameValue(" ");
		c.getField(ContactField.Type.LASTNAME).setId(2);
		// The NOTE field gets no id, so it counts as new and is not stamped.
		c.setFieldValue(ContactField.Type.NOTE, "new, no id");
		// The messenger with id 3 and an empty value is stored; the one without id is new.
		ContactMessenger stored = new ContactMessenger(3, Messenger.Type.MSN, "");
		ContactMessenger fresh = new ContactMessenger(Messenger.Type.AIM, "aim");
		c.addMessenger(stored);
		c.addMessenger(fresh);

		// One millisecond earlier so a stamp taken in the same millisecond still counts as after.
		Date before = new Date(System.currentTimeMillis() - 1);
		// Only entries with an id get a new modified date; blank stored ones are also marked
		// deleted, and entries without id keep null and stay undeleted.
		ContactUtils.refreshModifiedDate(c);
		assertTrue(c.getField(ContactField.Type.FIRSTNAME).getLastModified().after(before));
		assertFalse(c.getField(ContactField.Type.FIRSTNAME).isDeleted());
		assertTrue(c.getField(ContactField.Type.LASTNAME).isDeleted());
		assertNull(c.getField(ContactField.Type.NOTE).getLastModified());
		assertTrue(stored.getModified().after(before) && stored.isDeleted());
		assertNull(fresh.getModified());
		assertFalse(fresh.isDeleted());
	}

	@Test
	public void prepareMessengersGivesOneSlotPerTypeInOrder() {
		ContactMessenger icq = new ContactMessenger(Messenger.Type.ICQ, "123");
		// Expects one entry per messenger type in a fixed order, eight in all, with the null entry
		// ignored, the given object reused in the last slot and the blank value reading as empty.
		List<ContactMessenger> prepared = ContactUtils.prepareMessengers(
				Arrays.asList(new ContactMessenger(Messenger.Type.SKYPE, " "), null, icq));
		assertEquals(8, prepared.size());
		Messenger.Type[] order = {Messenger.Type.SKYPE, Messenger.Type.AIM, Messenger.Type.I_CHAT, Messenger.Type.YAHOO_ID,
				Messenger.Type.GOOGLE_TALK, Messenger.Type.MSN, Messenger.Type.JABBER, Messenger.Type.ICQ};
		for (int i = 0; i < order.length; i++) {
			assertEquals(order[i], prepared.get(i).getType());
			// Also checks that each type maps back from its string value.
			assertEquals(order[i], Messenger.Type.fromValue(order[i].getValue()));
		}
		assertSame(icq, prepared.get(7));
		assertEquals("", prepared.get(0).getValue());
	}
}
