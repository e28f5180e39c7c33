/*
 * Checks SitemapUtils, which groups, sorts, filters and scores contact and user sitemap entries.
 * The contact helper derives each entry's profile URL from its sort value, and monthsAgo gives
 * dates relative to now for the ordering and actuality checks.
 */
package de.miletra.core.util;

import static org.junit.Assert.assertEquals;

import de.solnefen.kid.webservice.model.Contact;
import de.solnefen.kid.webservice.model.ContactSitemap;
import de.solnefen.kid.webservice.model.UserSitemap;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class SitemapUtilsTest {

	private static ContactSitemap contact(String sortValue, Contact.Type type, String pictureUrl) {
		ContactSitemap c = new ContactSitemap();
		c.setSortValue(sortValue);
		c.setType(type);
		c.setPictureUrl(pictureUrl);
		c.setProfileUrl("www.kk.de/" + sortValue);
		return c;
	}

	private static Date monthsAgo(int months) {
		Calendar c = Calendar.getInstance();
		c.add(Calendar.MONTH, -months);
		return c.getTime();
	}

	@Test
	public void sitemapIndexGroupsByFirstCharacter() {
		Map<String, List<ContactSitemap>> profiles = new LinkedHashMap<String, List<ContactSitemap>>();
		for (String name : new String[] {"ben", "3com", "Anna", "Émile", "Bert", "o'Neil"}) {
			profiles.put(name, Collections.singletonList(contact(name, null, null)));
		}
		Map<String, Map<String, List<ContactSitemap>>> index = SitemapUtils.getContactSitemap(profiles);
		// Names are grouped under an upper-case initial and the name starting with a digit lands
		// in the - group; only A, B, O and - appear, in that order, and names keep input order
		// within a group.
		assertEquals(Arrays.asList("A", "B", "O", "-"), new ArrayList<String>(index.keySet()));
		assertEquals(Arrays.asList("ben", "Bert"), new ArrayList<String>(index.get("B").keySet()));
		assertEquals(profiles.get("3com"), index.get("-").get("3com"));
		// Normalising trims, drops leading digits and spaces, lower-cases and writes the umlaut as
		// ue.
		assertEquals("mueller", SitemapUtils.normalizeSortValue("  12 Müller"));
	}

	@Test
	public void sortAndFilterSitemaps() {
		List<ContactSitemap> contacts = new ArrayList<ContactSitemap>(Arrays.asList(contact("c", null, "p"), contact("a", null, "p"), contact("b", null, "p")));
		// Sorted by sort value ascending, in place.
		SitemapUtils.sortContactSitemap(contacts);
		assertEquals("a", contacts.get(0).getSortValue());
		assertEquals("c", contacts.get(2).getSortValue());
		UserSitemap zed = new UserSitemap();
		zed.setSortValue("zed");
		UserSitemap amy = new UserSitemap();
		amy.setSortValue("amy");
		List<UserSitemap> users = new ArrayList<UserSitemap>(Arrays.asList(zed, amy));
		SitemapUtils.sortUserSitemap(users);
		assertEquals(Arrays.asList(amy, zed), users);

		contacts.get(0).setLastModified(monthsAgo(20));
		contacts.get(2).setLastModified(monthsAgo(1));
		ContactSitemap undated = contacts.get(1);
		// The profile sort puts the entry changed a month ago before the one from 20 months ago
		// and the undated entry last.
		SitemapUtils.sortContactProfile(contacts);
		assertEquals("c", contacts.get(0).getSortValue());
		assertEquals(undated, contacts.get(2));

		ContactSitemap noProfile = contact("x", null, "p");
		noProfile.setProfileUrl(" ");
		ContactSitemap kept = contact("kept", Contact.Type.XING, "https://xing.com/img/users/1.jpg");
		ContactSitemap facebookDefault = contact("fb", Contact.Type.FACEBOOK, "http://fb.com/static-ak/none.gif");
		ContactSitemap xingDefault = contact("xing", Contact.Type.XING, "https://xing.com/img/default.jpg");
		ContactSitemap noPicture = contact("np", Contact.Type.STATIC, null);
		List<ContactSitemap> all = Arrays.asList(noProfile, contact("", null, "p"), kept, facebookDefault, xingDefault, noPicture);
		List<ContactSitemap> filtered = new ArrayList<ContactSitemap>(all);
		SitemapUtils.filterContactSitemap(filtered, false, false);
		assertEquals(Arrays.asList(kept, facebookDefault, xingDefault, noPicture), filtered);
		assertEquals("http://www.kk.de/kept", kept.getProfileUrl());
		// True as first flag drops entries without picture; true as second flag also drops the
		// default-picture URLs of the external types.
		SitemapUtils.filterContactSitemap(filtered, true, false);
		assertEquals(Arrays.asList(kept, facebookDefault, xingDefault), filtered);
		SitemapUtils.filterContactSitemap(filtered, true, true);
		assertEquals(Arrays.asList(kept), filtered);
	}

	@Test
	public void lastModifiedActualityAndPriority() {
		Calendar day = Calendar.getInstance();
		day.clear();
		day.set(2021, Calendar.MARCH, 4, 23, 59);
		// Formats only the date, without time; null gives an empty string.
		assertEquals("2021-03-04", SitemapUtils.getLastModified(day.getTime()));
		assertEquals("", SitemapUtils.getLastModified(null));

		// Actuality grows as the date gets newer: null gives 0, 19 months 1, 15 months 2, 9 months
		// 3 and 1 month 4.
		assertEquals(0, SitemapUtils.getActualityIndex((Date) null));
		assertEquals(4, SitemapUtils.getActualityIndex(monthsAgo(1)));
		assertEquals(3, SitemapUtils.getActualityIndex(monthsAgo(9)));
		assertEquals(2, SitemapUtils.getActualityIndex(monthsAgo(15)));
		assertEquals(1, SitemapUtils.getActualityIndex(monthsAgo(19)));

		// Priority is a one-decimal string: indexes 0, 1 and 3 give 0.1, 0.2 and 0.6, and a second
		// argument raises it, index 4 giving 0.9 with 1 and 1.0 with 2.
		assertEquals("0.1", SitemapUtils.getPriority(0));
		assertEquals("0.2", SitemapUtils.getPriority(1));
		assertEquals("0.6", SitemapUtils.getPriority(3));
		assertEquals("0.9", SitemapUtils.getPriority(4, 1));
		assertEquals("1.0", SitemapUtils.getPriority(4, 2));
	}
}
