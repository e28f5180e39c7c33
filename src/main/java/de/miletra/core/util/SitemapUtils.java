package de.miletra.core.util;

import de.solnefen.kid.webservice.model.ContactSitemap;
import de.solnefen.kid.webservice.model.UserSitemap;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.collections.MapUtils;
import org.apache.commons.collections.Predicate;

/**
 * Provides utility-methods to work with sitemaps.
 */
public class SitemapUtils
{
    /** Allowed characters of the sitemap index, case-sensitive. */
    private static final char[] SITEMAP_CHARS = new char[]
    {'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'I', 'J', 'K', 'L', 'M', 'N', 'O', 'P', 'Q', 'R', 'S', 'T', 'U', 'V', 'W', 'X', 'Y', 'Z', '-'};

    /** Default Date-format - yyyy-MM-dd. Not safe for parallel-usage! */
    public static final DateFormat DEFAULT_DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * Sort sitemaps by {@link UserSitemap#getSortValue()}.
     * 
     * @param users The list of sitemaps to sort.
     */
    public static void sortUserSitemap(List<UserSitemap> users)
    {
        // Ordering is plain String.compareTo, so case and accents decide the position; values from
        // normalizeSortValue are lowercase ASCII and compare as expected.
        Collections.sort(users, new Comparator<UserSitemap>() {
            public int compare(UserSitemap o1, UserSitemap o2) {
                return o1.getSortValue().compareTo(o2.getSortValue());
            }
        });
    }

    /**
     * Sort sitemaps by {@link ContactSitemap#getSortValue()}.
     * 
     * @param contacts The list of sitemaps to sort.
     */
    public static void sortContactSitemap(List<ContactSitemap> contacts)
    {
        Collections.sort(contacts, new Comparator<ContactSitemap>() {
            public int compare(ContactSitemap o1, ContactSitemap o2) {
                return o1.getSortValue().compareTo(o2.getSortValue());
            }
        });
    }

    /**
     * Filters the given {@link ContactSitemap}-list and removes valueless contacts.
     * 
     * @param contacts The contacts.
     * @param filterEmptyPictureUrl Removes contacts with empty picture-url, if value is {@code true}.
     * @param filterDefaultPictureUrl Removes contacts with default picture-url, if value is {@code true}.
     */
    public static void filterContactSitemap(List<ContactSitemap> contacts, final boolean filterEmptyPictureUrl, final boolean filterDefaultPictureUrl)
    {
        // CollectionUtils.filter removes, in place, every element for which evaluate returns
        // false, so the list must support removal. Kept contacts also get their profile url
        // rewritten here.
        CollectionUtils.filter(contacts, new Predicate() {
            public boolean evaluate(Object object) {
                boolean result = true;
                ContactSitemap contact = (ContactSitemap) object;

                // Contacts without a profile url or a sort value are always removed, whatever the
                // two flags say.
                if (StringUtils.isBlank(contact.getProfileUrl()) || StringUtils.isBlank(contact.getSortValue())) {
                    result = false;
                } else if (filterEmptyPictureUrl && StringUtils.isBlank(contact.getPictureUrl())) {
                    result = false;
                } else if (filterDefaultPictureUrl && SitemapUtils.isDefaultPictureUrl(contact)) {
                    result = false;
                }

                if (result) {
                    contact.setProfileUrl(UrlUtils.getUrl(contact.getProfileUrl()));
                }

                return result;
            }
        });
    }

    /**
     * Each network marks its placeholder image by a path fragment. The picture url is dereferenced
     * for the four listed types, so a null picture url throws here unless filterEmptyPictureUrl
     * already removed the contact.
     */
    private static boolean isDefaultPictureUrl(ContactSitemap contact)
    {
        boolean isDefault = false;

        switch (contact.getType()) {
            case FACEBOOK:
                isDefault = contact.getPictureUrl().contains("/static-ak/");
                break;
            case TWITTER:
                isDefault = contact.getPictureUrl().contains("/default_profile_images/");
                break;
            case LINKEDIN:
                isDefault = contact.getPictureUrl().contains("/ghost_person");
                break;
            case XING:
                // Reversed test for XING: any picture outside "img/users/" counts as a default
                // image.
                if (!contact.getPictureUrl().contains("img/users/")) {
                    isDefault = true;
                }
                break;
            // Other contact types are never treated as having a default picture.
            default:
                break;
        }
        return isDefault;
    }

    /**
     * Sort contacts to received profiles by {@link ContactSitemap#getLastModified()}, newest first, missing dates last.
     * 
     * @param contacts The list of contacts to sort.
     */
    public static void sortContactProfile(List<ContactSitemap> contacts)
    {
        Collections.sort(contacts, new Comparator<ContactSitemap>() {
            public int compare(ContactSitemap o1, ContactSitemap o2) {
                // Negated compareTo gives newest first; null dates sort last and two nulls compare
                // equal. Example: [null, 2010, 2012] becomes [2012, 2010, null].
                return (o1.getLastModified() == null && o2.getLastModified() == null) ? 0 : 
                    (o1.getLastModified() == null) ? 1 :
                    (o2.getLastModified() == null) ? -1 : -o1.getLastModified().compareTo(o2.getLastModified());
            }
        });
    }

    /**
     * Generates a sort value to manipulate a given input text.
     * 
     * @param input The input text.
     * @return The normalized sort value.
     */
    public static String normalizeSortValue(String input)
    {
        // Leading whitespace, digits and punctuation are cut after normalizing. Example: "  12
        // Müller" becomes "12 mueller", then "mueller".
        return StringUtils.normalizeSortValue(input)
                .replaceAll("^[\\s\\p{Digit}\\p{Punct}]+", "");
    }

    /**
     * Generates a sort index for contacts, grouped by first character (u, U =&gt; U).
     * 
     * @param profileIndex The content of the profile index.
     * @return The sitemap, a map with each first character as entry.
     */
    public static Map<String, Map<String, List<ContactSitemap>>> getContactSitemap(Map<String, List<ContactSitemap>> profileIndex)
    {
        // Initialize sitemap
        int length = SITEMAP_CHARS.length;
        // Filling the LinkedHashMap in SITEMAP_CHARS order fixes the iteration order as A to Z,
        // then '-', whatever order profileIndex has. Buckets that stay empty are removed below.
        Map<String, Map<String, List<ContactSitemap>>> result = new LinkedHashMap<String, Map<String, List<ContactSitemap>>>(length);
        for (char c : SITEMAP_CHARS) {
            result.put(String.valueOf(c), new LinkedHashMap<String, List<ContactSitemap>>());
        }

        // Assign contacts
        String firstChar;
        for (String name : profileIndex.keySet()) {
            firstChar = getFirstChar(name);
            // Names whose first character maps to no bucket are dropped, e.g. "Émile" gives "É"
            // and an empty name gives "". Within a bucket, names keep profileIndex iteration
            // order.
            if (result.containsKey(firstChar)) {
                result.get(firstChar).put(name, profileIndex.get(name));
            }
        }

        // Remove empty entries
        for (Iterator<String> iterator = result.keySet().iterator(); iterator.hasNext();) {
            String key = iterator.next();
            // Removing through the iterator is required; removing via result.remove inside this
            // loop would throw ConcurrentModificationException.
            if (MapUtils.isEmpty(result.get(key))) {
                iterator.remove();
            }
        }

        return result;
    }

    private static String getFirstChar(String fullName)
    {
        // Digits and punctuation map to the '-' bucket: "3com" gives "-", "o'Neil" gives "O". A
        // leading space is not mapped and matches no bucket.
        return StringUtils.upperCase(StringUtils.substring(fullName, 0, 1))
                .replaceAll("[\\p{Digit}\\p{Punct}]", "-");
    }

    /**
     * Returns the yyyy-MM-dd representation of the given date, empty-string if date is null.
     * 
     * @param date Date to convert to date-string-representation.
     * @return The date-string-representation, empty-string if date is null.
     */
    public static String getLastModified(Date date)
    {
        // Formats in the JVM default time zone.
        return (null != date) ? DEFAULT_DATE_FORMAT.format(date) : "";
    }

    /**
     * Returns a simple index to represent the actuality, higher value equals higher actuality:<br>
     * <b>0 - unknown</b>: Date has not been set.<br>
     * <b>1 - very old</b>: last activity older than 18 months.<br>
     * <b>2 - old</b>: last activity within the last 18 months.<br>
     * <b>3 - new</b>: last activity within the last 12 months.<br>
     * <b>4 - very new</b>: last activity within the last 6 months.
     * 
     * @param lastActivity The last activity of a profile.
     * @return The actuality index-value.
     */
    public static int getActualityIndex(Date lastActivity)
    {
        // A null date stays a null calendar, which yields index 0.
        Calendar calendar = null;

        if (null != lastActivity) {
            calendar = Calendar.getInstance();
            calendar.setTime(lastActivity);
        }

        return getActualityIndex(calendar);
    }

    /**
     * Returns a simple index to represent the actuality, higher value equals higher actuality:<br>
     * <b>0 - unknown</b>: Date has not been set.<br>
     * <b>1 - very old</b>: last activity older than 18 months.<br>
     * <b>2 - old</b>: last activity within the last 18 months.<br>
     * <b>3 - new</b>: last activity within the last 12 months.<br>
     * <b>4 - very new</b>: last activity within the last 6 months.
     * 
     * @param lastActivity The last activity of a profile, null represents no activity.
     * @return The actuality index-value.
     */
    public static int getActualityIndex(Calendar lastActivity)
    {
        int index = 2;

        if (lastActivity != null) {

            Calendar now = Calendar.getInstance();

            // The cutoff moves back in 6-month steps: now-6, now-12, now-18 months. after() is
            // strict, so an activity exactly on a cutoff falls into the older band. Example: 7
            // months ago is not after now-6 but after now-12, giving 3.
            now.add(Calendar.MONTH, -6);
            if (lastActivity.after(now)) {
                index = 4;
            } else {
                now.add(Calendar.MONTH, -6);
                if (lastActivity.after(now)) {
                    index = 3;
                } else {
                    now.add(Calendar.MONTH, -6);
                    if (lastActivity.after(now)) {
                        index = 2;
                    } else {
                        index = 1;
                    }
                }
            }
        } else {
            index = 0;
        }

        return index;
    }

    /**
     * Returns a value to represent the priority for the profile. Based on {@link #getActualityIndex(Date)} but
     * converted to a sitemap priority value.
     * 
     * @param actualityIndex The actuality index of a profile.
     * @return The priority value.
     */
    public static String getPriority(int actualityIndex)
    {
        // No correction is applied.
        return getPriority(actualityIndex, null);
    }

    /**
     * Returns a value to represent the priority for the profile. Based on {@link #getActualityIndex(Date)} but
     * converted to a sitemap priority value.
     * 
     * @param actualityIndex The actuality index of a profile.
     * @param correction A correction-value.
     * @return The priority value.
     */
    public static String getPriority(int actualityIndex, Integer correction)
    {
        // Index 0 and any value outside 1..4 keep the base value 1. Example: index 3 gives 6, so
        // "0.6"; index 4 with correction 1 gives 9, "0.9"; with correction 2 it reaches 10, "1.0".
        byte result = 1;

        switch (actualityIndex) {
            case 1:
                result = 2;
                break;
            case 2:
                result = 4;
                break;
            case 3:
                result = 6;
                break;
            case 4:
                result = 8;
                break;
        }

        if (null != correction) {
            result += correction;
        }

        return (result >= 10 ? "1.0" : "0." + result);
    }
}
