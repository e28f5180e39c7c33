/*
 * Checks ProfileUtils and ValidationUtils on hand-built user profiles: laying out phones,
 * messengers, feeds and social networks as one slot per type, reading and putting addresses,
 * emails, phones and external accounts, emptiness and verification checks, lists of external
 * access tokens, and parsing names and picture URLs. The put helpers are expected to replace an
 * entry of the same kind rather than add a second one, which several assertions count. The
 * messenger helper builds objects with a type and value, and the token helper builds tokens for
 * one fixed external user.
 */
package de.miletra.core.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import de.solnefen.kid.webservice.model.ExternalAccessToken;
import de.solnefen.kid.webservice.model.ExternalAccount;
import de.solnefen.kid.webservice.model.Feed;
import de.solnefen.kid.webservice.model.Messenger;
import de.solnefen.kid.webservice.model.SocialNetwork;
import de.solnefen.kid.webservice.model.UserAddress;
import de.solnefen.kid.webservice.model.UserComplete;
import de.solnefen.kid.webservice.model.UserEmail;
import de.solnefen.kid.webservice.model.UserFeed;
import de.solnefen.kid.webservice.model.UserMessenger;
import de.solnefen.kid.webservice.model.UserPhone;
import de.solnefen.kid.webservice.model.UserSocialNetwork;
import de.solnefen.kid.webservice.model.UserVerbose;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class ProfileUtilsTest {

	private static UserMessenger messenger(Messenger.Type type, String value) {
		UserMessenger m = new UserMessenger();
		m.setType(type);
		m.setValue(value);
		return m;
	}

	@Test
	public void prepareAndSortGiveOneSlotPerType() {
		// No type is given; preparePrivatePhones is expected to set it to PRIVATE and give each
		// new slot the user id 5.
		UserPhone mobile = new UserPhone(null, 5, null, UserPhone.ConnectionType.MOBILE, "0171", "123456");
		// Expected: four slots, landline first, the given mobile object at index 2 and fax last.
		List<UserPhone> phones = ProfileUtils.preparePrivatePhones(Arrays.asList(mobile, new UserPhone(UserPhone.Type.PRIVATE)), 5);
		assertEquals(4, phones.size());
		assertEquals(UserPhone.ConnectionType.LANDLINE_1, phones.get(0).getConnectionType());
		assertSame(mobile, phones.get(2));
		assertEquals(UserPhone.Type.PRIVATE, mobile.getType());
		assertEquals(UserPhone.ConnectionType.FAX, phones.get(3).getConnectionType());
		assertEquals(Integer.valueOf(5), phones.get(3).getUserId());

		UserMessenger jabber = messenger(Messenger.Type.JABBER, "j@x.de");
		// One slot per messenger type, with the given object reused at index 6 and the
		// empty-valued one's type still holding index 7.
		List<UserMessenger> messengers = ProfileUtils.prepareMessengers(Arrays.asList(jabber, messenger(Messenger.Type.ICQ, "")), 3);
		assertEquals(Messenger.Type.values().length, messengers.size());
		assertSame(jabber, messengers.get(6));
		assertEquals(Messenger.Type.ICQ, messengers.get(7).getType());
		List<UserMessenger> unsorted = new ArrayList<UserMessenger>(Arrays.asList(messenger(Messenger.Type.ICQ, "1"),
				messenger(Messenger.Type.SKYPE, "s"), messenger(Messenger.Type.AIM, "a")));
		// Sorting follows the same type order as the prepared list, so the first type in that
		// order comes first.
		List<UserMessenger> sorted = ProfileUtils.sortMessengers(unsorted);
		assertEquals(Messenger.Type.SKYPE, sorted.get(0).getType());
		assertEquals(Messenger.Type.ICQ, sorted.get(2).getType());

		UserFeed flickr = new UserFeed(Feed.Type.FLICKR, "flickr.com/x");
		List<UserFeed> feeds = ProfileUtils.prepareFeeds(Arrays.asList(new UserFeed(Feed.Type.DIGG, "digg.com/x"), flickr));
		// One slot per feed type except the type of the first given entry, which never appears in
		// the result.
		assertEquals(Feed.Type.values().length - 1, feeds.size());
		for (UserFeed feed : feeds) {
			assertTrue(feed.getType() != Feed.Type.DIGG);
		}
		assertTrue(feeds.contains(flickr));

		UserSocialNetwork xing = new UserSocialNetwork(SocialNetwork.Type.XING, "xing.com/x");
		List<UserSocialNetwork> networks = Arrays.asList(xing, new UserSocialNetwork(SocialNetwork.Type.FACEBOOK, "fb.com/x"));
		// With null as second argument and true, only sorting happens: the second network ends up
		// before the first, matching sortSocialNetworks.
		List<UserSocialNetwork> onlySorted = ProfileUtils.prepareSocialNetworks(networks, null, true);
		assertEquals(Arrays.asList(networks.get(1), xing), onlySorted);
		assertEquals(onlySorted, ProfileUtils.sortSocialNetworks(new ArrayList<UserSocialNetwork>(networks)));
	}

	@Test
	public void readAndWriteProfileParts() {
		UserComplete user = new UserComplete();
		user.setId(9);
		UserAddress address = new UserAddress();
		address.setCity("Köln");
		// Putting stores the address under the given type and sets its user id from the user, here
		// 9.
		ProfileUtils.putAddress(user, address, UserAddress.Type.BUSINESS);
		// A null type reads the first address found, here the business one.
		assertEquals("Köln", ProfileUtils.getAddress(user, null).getCity());
		assertEquals(Integer.valueOf(9), user.getBusinessAddress().getUserId());
		user.getBusinessAddress().setId(1);
		address.setCity("Bonn");
		// After the stored address got an id, a second put replaces it instead of adding, leaving
		// one business address.
		ProfileUtils.putAddress(user, address, UserAddress.Type.BUSINESS);
		assertEquals(1, user.getBusinessAddresses().size());
		assertEquals("Bonn", ProfileUtils.getAddress(user, UserAddress.Type.BUSINESS).getCity());
		assertNull(ProfileUtils.getAddress(user, UserAddress.Type.PRIVATE));
		// Two puts without an id also leave one private address.
		ProfileUtils.putAddress(user, address, UserAddress.Type.PRIVATE);
		ProfileUtils.putAddress(user, address, UserAddress.Type.PRIVATE);
		assertEquals(1, user.getPrivateAddresses().size());

		UserEmail email = new UserEmail();
		email.setEmail("a@b.de");
		email.setEncrypted(true);
		// The stored email keeps the encrypted flag and gets the given type.
		ProfileUtils.putEmail(user, email, UserEmail.Type.PRIVATE);
		UserEmail stored = ProfileUtils.getEmail(user, null);
		assertEquals("a@b.de", stored.getEmail());
		assertTrue(stored.isEncrypted());
		assertEquals(UserEmail.Type.PRIVATE, stored.getType());
		assertNull(ProfileUtils.getEmail(user, UserEmail.Type.BUSINESS));
		ProfileUtils.putEmail(user, email, UserEmail.Type.PRIVATE);
		assertEquals(1, user.getPrivateEmails().size());

		// Phones are placed by type and connection type; the second fax put replaces the first, so
		// the full number is area code plus number, 030 and 5678 giving 0305678.
		ProfileUtils.putPhone(user, new UserPhone(null, null, null, null, "030", "1234"), UserPhone.Type.PRIVATE, UserPhone.ConnectionType.FAX);
		user.getPrivatePhones().get(0).setId(2);
		ProfileUtils.putPhone(user, new UserPhone(null, null, null, null, "030", "5678"), UserPhone.Type.PRIVATE, UserPhone.ConnectionType.FAX);
		List<UserPhone> phones = ProfileUtils.getPhones(user, UserPhone.Type.PRIVATE);
		assertEquals(1, phones.size());
		assertEquals("0305678", ProfileUtils.getPhone(phones, UserPhone.ConnectionType.FAX).getFullNumber());
		assertNull(ProfileUtils.getPhone(phones, UserPhone.Type.BUSINESS, UserPhone.ConnectionType.FAX));
		// Repeating a mobile put adds only one mobile, so the private list holds fax and mobile.
		ProfileUtils.putPhone(user, new UserPhone(null, null, null, null, "030", "9"), UserPhone.Type.PRIVATE, UserPhone.ConnectionType.MOBILE);
		ProfileUtils.putPhone(user, new UserPhone(null, null, null, null, "030", "9"), UserPhone.Type.PRIVATE, UserPhone.ConnectionType.MOBILE);
		assertEquals(2, user.getPrivatePhones().size());

		ExternalAccount account = new ExternalAccount();
		account.setExternalId("x1");
		// One account per external type: the second put updates it, leaving external id x2.
		ProfileUtils.putExternalAccount(user, account, ExternalAccount.Type.XING);
		account.setExternalId("x2");
		ProfileUtils.putExternalAccount(user, account, ExternalAccount.Type.XING);
		assertEquals(1, user.getExternalAccounts().size());
		assertEquals("x2", ProfileUtils.getExternalAccount(user, ExternalAccount.Type.XING).getExternalId());
		assertNull(ProfileUtils.getExternalAccount(user, ExternalAccount.Type.FACEBOOK));
	}

	@Test
	public void profileChecks() {
		UserComplete user = new UserComplete();
		UserAddress address = new UserAddress(UserAddress.Type.PRIVATE);
		// A new address has no address, company or homepage data, and a null homepage counts as
		// empty.
		assertTrue(ProfileUtils.isAddressEmpty(address) && ProfileUtils.isCompanyEmpty(address) && ProfileUtils.isHomepageEmpty(null));
		address.setPostalCode("12345");
		address.setJobTitle("Boss");
		// A postcode alone makes the address and city checks non-empty and a job title makes the
		// company non-empty, while the street stays empty.
		assertFalse(ProfileUtils.isAddressEmpty(address) || ProfileUtils.isCityEmpty(address) || ProfileUtils.isCompanyEmpty(address));
		assertTrue(ProfileUtils.isStreetEmpty(address));
		assertTrue(ProfileUtils.isEmailEmpty(new UserEmail()) && ProfileUtils.isUserVerboseEmpty(user) && ProfileUtils.isSalutationEmpty(user));
		// A salutation and a first name make the verbose user part non-empty.
		user.setSalutation(UserVerbose.Salutation.values()[UserVerbose.Salutation.values().length - 1]);
		user.setFirstName("Ann");
		assertFalse(ProfileUtils.isUserVerboseEmpty(user));

		UserPhone mobile = new UserPhone(null, null, UserPhone.Type.PRIVATE, UserPhone.ConnectionType.MOBILE, "0171", "123456");
		UserPhone landline = new UserPhone(null, null, UserPhone.Type.PRIVATE, UserPhone.ConnectionType.LANDLINE_1, "030", "123456");
		landline.setVerified(true);
		UserPhone fax = new UserPhone(null, null, UserPhone.Type.PRIVATE, UserPhone.ConnectionType.FAX, "030", "999");
		// The last phone has no type and an empty number.
		user.getPrivatePhones().addAll(Arrays.asList(mobile, landline, fax, new UserPhone(null, null, null, UserPhone.ConnectionType.LANDLINE_2, "030", "")));
		UserEmail email = new UserEmail(UserEmail.Type.PRIVATE);
		email.setEmail("a@b.de");
		user.getPrivateEmails().add(email);
		// Only the unverified mobile and email are listed, by field name; the unverified fax and
		// the empty phone are not.
		assertEquals(Arrays.asList("privateMobile", "privateEmail"), ProfileUtils.getUnverifiedFields(user));
		email.setVerified(true);
		assertEquals(Arrays.asList("privateMobile"), ProfileUtils.getUnverifiedFields(user));

		// The verified landline satisfies the phone check; a list of only mobile, fax and null is
		// expected to miss one even with fax verified.
		assertFalse(ValidationUtils.isMissingVerifiedPhone(user.getPrivatePhones()));
		fax.setVerified(true);
		assertTrue(ValidationUtils.isMissingVerifiedPhone(Arrays.asList(mobile, fax, null)));
		assertTrue(ValidationUtils.isUserPhoneEmpty(null) && ValidationUtils.isUserPhoneEmpty(new UserPhone()));
		// The test expects the mobile to count as complete, but a phone with no types and a
		// one-digit number not.
		assertTrue(ValidationUtils.isUserPhoneCompleted(mobile));
		assertFalse(ValidationUtils.isUserPhoneCompleted(new UserPhone(null, null, null, null, "030", "1")));
		// Mobile detection goes by prefix: 0176 and 0152 count, 030 and null do not.
		assertTrue(ValidationUtils.isMobilePhone("01761234") && ValidationUtils.isMobilePhone("01521234"));
		assertFalse(ValidationUtils.isMobilePhone("0301234") || ValidationUtils.isMobilePhone(null));
	}

	private static ExternalAccessToken token(ExternalAccount.Type provider, String token, String secret) {
		ExternalAccessToken t = new ExternalAccessToken();
		t.setProvider(provider);
		t.setExternalUserId("u1");
		t.setToken(token);
		t.setSecret(secret);
		return t;
	}

	@Test
	public void oauthTokens() {
		ExternalAccessToken fb = token(ExternalAccount.Type.FACEBOOK, "t1", "s1");
		// With a null list a new list holding the token is returned; a null token returns the
		// given list unchanged.
		List<ExternalAccessToken> tokens = ProfileUtils.addOrReplace(null, fb);
		assertEquals(Arrays.asList(fb), tokens);
		assertSame(tokens, ProfileUtils.addOrReplace(tokens, null));

		// A token for a provider already present updates the stored object's token and secret in
		// place instead of adding a second one.
		ProfileUtils.addOrReplace(tokens, token(ExternalAccount.Type.FACEBOOK, "t2", "s2"));
		assertEquals(1, tokens.size());
		assertEquals("t2", fb.getToken());
		assertEquals("s2", fb.getSecret());
		// A token with an empty token string is still added, and isExternalAccessTokenEmpty then
		// reports that provider as empty.
		ProfileUtils.addOrReplace(tokens, token(ExternalAccount.Type.TWITTER, "", "s3"));
		assertEquals(2, tokens.size());

		assertSame(fb, ProfileUtils.getExternalAccessToken(ExternalAccount.Type.FACEBOOK, tokens));
		assertTrue(ProfileUtils.isExternalAccessTokenEmpty(ExternalAccount.Type.TWITTER, tokens));
		assertTrue(ProfileUtils.isExternalAccessTokenEmpty(ExternalAccount.Type.XING, null));

		// Tokens are equal on provider, token and secret; two nulls are equal, one null is not.
		assertTrue(ProfileUtils.equalsExternalAccessTokens(null, null));
		assertTrue(ProfileUtils.equalsExternalAccessTokens(fb, token(ExternalAccount.Type.FACEBOOK, "t2", "s2")));
		assertFalse(ProfileUtils.equalsExternalAccessTokens(fb, token(ExternalAccount.Type.FACEBOOK, "t2", "other")));
		assertFalse(ProfileUtils.equalsExternalAccessTokens(fb, token(ExternalAccount.Type.LIVE, "t2", "s2")));
		assertFalse(ProfileUtils.equalsExternalAccessTokens(fb, null));
	}

	@Test
	public void namesAndPictureUrls() {
		// The last word becomes the last name and the rest, trimmed, the first name; a single word
		// is a first name unless true is passed, then a last name; null gives two empty strings.
		assertArrayEquals(new String[] {"Anna Maria", "Schmidt"}, ProfileUtils.parseUserNames(" Anna Maria Schmidt "));
		assertArrayEquals(new String[] {"Cher", ""}, ProfileUtils.parseUserNames("Cher"));
		assertArrayEquals(new String[] {"", "Cher"}, ProfileUtils.parseUserNames("Cher", true));
		assertArrayEquals(new String[] {"", ""}, ProfileUtils.parseUserNames(null));

		// The <id> placeholder is replaced by the id and slashes at the join collapse to one; a
		// null id is written as null.
		assertEquals("http://img.kk/users/42/p.jpg", ProfileUtils.getPictureUrl(42, "http://img.kk/", "/users/<id>/p.jpg"));
		assertEquals("http://img.kk/null.jpg", ProfileUtils.getPictureUrl((Integer) null, "http://img.kk", "<id>.jpg"));

		// Profile URLs compare ignoring scheme and case; two empty strings are not the same
		// profile.
		assertTrue(ProfileUtils.isSameProfile("http://Xing.com/max", "xing.com/MAX"));
		assertFalse(ProfileUtils.isSameProfile("xing.com/max", "xing.com/moritz"));
		assertFalse(ProfileUtils.isSameProfile("", ""));
	}
}
