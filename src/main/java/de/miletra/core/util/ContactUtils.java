package de.miletra.core.util;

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
import de.solnefen.kid.webservice.model.Messenger;
import de.solnefen.kid.webservice.model.SocialNetwork;
import de.solnefen.kid.webservice.model.UserAddress;
import de.solnefen.kid.webservice.model.UserComplete;
import de.solnefen.kid.webservice.model.UserEmail;
import de.solnefen.kid.webservice.model.UserPhone;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.collections.Predicate;
import org.apache.commons.lang.time.DateFormatUtils;

/**
 * Util class providing convenience methods for model classes related to
 * {@link Contact}s
 * 
 */
public abstract class ContactUtils {

    /**
     * Converts the specified {@link UserComplete} to a
     * {@link ContactVerbose}
     * 
     * @param user
     *            The {@link UserComplete} to convert; may be <code>null</code>
     * @return The converted {@link ContactVerbose}; never <code>null</code>
     */
    public static ContactVerbose toContactVerbose(UserComplete user) {
        ContactVerbose contact = new ContactVerbose();
        copyFields(user, contact);
        return contact;
    }

    /**
     * Copies the values of specified {@link UserComplete} to the specified
     * {@link ContactVerbose}
     * 
     * @param from
     *            The {@link UserComplete} to copy from
     * @param to
     *            The {@link ContactVerbose} to copy to
     */
    public static void copyFields(UserComplete from, ContactVerbose to) {
        // A null on either side makes this a no-op.
        if (from == null || to == null) return;

        to.setUserId(from.getId());
        if (from.getMembership() != null) {
            to.setCreated(from.getMembership().getCreateDate().getTime());
            to.setModified(from.getMembership().getLastChangeDate().getTime());
        }

        // The names are compared before toFields overwrites the contact's fields further down, so
        // this compares the contact's old names with the user's new ones. Moving it after the
        // putAll would always report unchanged.
        boolean changed = false;
        if (from.isPublicProfilePublishable()) {
            if (to.getFirstName() != null && to.getLastName() != null) {
                if (!to.getFirstNameValue().equals(from.getFirstName())) {
                    changed = true;
                } else if (!to.getLastNameValue().equals(from.getLastName())) {
                    changed = true;
                }
            } else {
                changed = true;
            }
        }
        // A contact is flagged changed only for a publishable profile whose first or last name
        // differs, or when the contact has no name fields yet. In every other case any earlier
        // flag is reset to false.
        to.setChanged(changed);

        to.setActualityIndex(from.getActualityIndex());

        to.getFields().putAll(toFields(from));

        // Messengers and web links are copied only when the contact has none yet, so existing
        // entries are neither replaced nor duplicated. Fields, by contrast, overwrite the
        // contact's entries for every type the user provides.
        if (to.isMessengersEmpty() && !from.isMessengersEmpty()) {
            for (Messenger msn : from.getMessengers()) {
                ContactMessenger contactMessenger = new ContactMessenger();
                contactMessenger.setType(Messenger.Type.fromValue(msn.getType().getValue()));
                contactMessenger.setValue(msn.getValue());
                to.addMessenger(contactMessenger);
            }
        }

        if (to.isWebLinksEmpty() && !from.isSocialNetworksEmpty()) {
            for (SocialNetwork sn : from.getSocialNetworks()) {
                ContactWebLink webLink = new ContactWebLink();
                // Social network types are mapped to web link types by value, so each one needs a
                // web link type with the same value.
                webLink.setType(ContactWebLink.Type.fromValue(sn.getType().getValue()));
                webLink.setValue(sn.getValue());
                to.addWebLink(webLink);
            }
        }

    }

    /**
     * Converts the specified {@link UserComplete} to
     * {@link ContactField}
     * 
     * @param from
     *            The {@link UserComplete} to convert
     * @return The {@link ContactField}; never <code>null</code>
     */
    public static Map<ContactField.Type, ContactField> toFields(UserComplete from) {
        // The LinkedHashMap keeps the insertion order below: names first, then private and then
        // business data. A null user yields an empty but modifiable map, so callers can still
        // putAll into it.
        Map<ContactField.Type, ContactField> to = new LinkedHashMap<ContactField.Type, ContactField>();
        if (from == null) return to;

        setFieldValue(to, ContactField.Type.FIRSTNAME, from.getFirstName());
        setFieldValue(to, ContactField.Type.LASTNAME, from.getLastName());

        if (StringUtils.isNotBlank(from.getPictureUrl())) {
            setFieldValue(to, ContactField.Type.PICTURE_URL, from.getPictureUrl());
        }

        if (from.getLocale() != null) {
            setFieldValue(to, ContactField.Type.LANGUAGE, from.getLocale().getLanguage());
        }

        if (!from.isPrivateAddressEmpty()) {
            UserAddress address = from.getPrivateAddress();
            // Only streets, phones and emails carry the source's encryption flag. House number,
            // postal code, city and the other values are always stored unencrypted.
            setFieldValue(to, ContactField.Type.PRIVATE_STREET, address.getStreet(), address.isEncrypted());
            setFieldValue(to, ContactField.Type.PRIVATE_HOUSE_NUMBER, address.getStreetNumber());
            setFieldValue(to, ContactField.Type.PRIVATE_POST_CODE, address.getPostalCode());
            setFieldValue(to, ContactField.Type.PRIVATE_CITY, address.getCity());
        }
        if (!from.isPrivatePhonesEmpty()) {
            // When several phones share a connection type, the last one in the list wins.
            for (UserPhone phone : from.getPrivatePhones()) {
                switch (phone.getConnectionType()) {
                case LANDLINE_1:
                    setFieldValue(to, ContactField.Type.PRIVATE_LANDLINE_1, phone.getFullNumber(), phone.isEncrypted());
                    break;
                case LANDLINE_2:
                    setFieldValue(to, ContactField.Type.PRIVATE_LANDLINE_2, phone.getFullNumber(), phone.isEncrypted());
                    break;
                case MOBILE:
                    setFieldValue(to, ContactField.Type.PRIVATE_MOBILE, phone.getFullNumber(), phone.isEncrypted());
                    break;
                case FAX:
                    setFieldValue(to, ContactField.Type.PRIVATE_FAX, phone.getFullNumber(), phone.isEncrypted());
                    break;
                default:
                    break;
                }
            }
        }
        if (!from.isPrivateEmailEmpty()) {
            UserEmail email = from.getPrivateEmail();
            setFieldValue(to, ContactField.Type.PRIVATE_EMAIL, email.getEmail(), email.isEncrypted());
        }
        if (!from.isPrivateHomepageEmpty()) {
            UserAddress address = from.getPrivateAddress();
            setFieldValue(to, ContactField.Type.PRIVATE_URL, address.getHomePageURL());
        }

        if (!from.isBusinessAddressEmpty()) {
            UserAddress address = from.getBusinessAddress();
            setFieldValue(to, ContactField.Type.BUSINESS_COMPANY_NAME, address.getCompanyName());
            setFieldValue(to, ContactField.Type.BUSINESS_JOB_TITLE, address.getJobTitle());
            setFieldValue(to, ContactField.Type.BUSINESS_STREET, address.getStreet(), address.isEncrypted());
            setFieldValue(to, ContactField.Type.BUSINESS_HOUSE_NUMBER, address.getStreetNumber());
            setFieldValue(to, ContactField.Type.BUSINESS_POST_CODE, address.getPostalCode());
            setFieldValue(to, ContactField.Type.BUSINESS_CITY, address.getCity());
        }
        if (!from.isBusinessPhonesEmpty()) {
            for (UserPhone phone : from.getBusinessPhones()) {
                switch (phone.getConnectionType()) {
                case LANDLINE_1:
                    setFieldValue(to, ContactField.Type.BUSINESS_LANDLINE_1, phone.getFullNumber(), phone.isEncrypted());
                    break;
                case LANDLINE_2:
                    setFieldValue(to, ContactField.Type.BUSINESS_LANDLINE_2, phone.getFullNumber(), phone.isEncrypted());
                    break;
                case MOBILE:
                    setFieldValue(to, ContactField.Type.BUSINESS_MOBILE, phone.getFullNumber(), phone.isEncrypted());
                    break;
                case FAX:
                    setFieldValue(to, ContactField.Type.BUSINESS_FAX, phone.getFullNumber(), phone.isEncrypted());
                    break;
                default:
                    break;
                }
            }
        }
        if (!from.isBusinessEmailEmpty()) {
            UserEmail email = from.getBusinessEmail();
            setFieldValue(to, ContactField.Type.BUSINESS_EMAIL, email.getEmail(), email.isEncrypted());
        }
        if (!from.isBusinessHomepageEmpty()) {
            UserAddress address = from.getBusinessAddress();
            setFieldValue(to, ContactField.Type.BUSINESS_URL, address.getHomePageURL());
        }

        return to;
    }

    private static void setFieldValue(Map<ContactField.Type, ContactField> contactFields, ContactField.Type type,
            String fieldValue) {
        setFieldValue(contactFields, type, fieldValue, false);
    }

    /**
     * Blank values are skipped, so no field is created for them and an existing entry keeps its
     * old value. A non-blank value overwrites the value and the encryption flag of an existing
     * entry in place, keeping its key.
     */
    private static void setFieldValue(Map<ContactField.Type, ContactField> contactFields, ContactField.Type type,
            String fieldValue, boolean encrypted) {
        if (StringUtils.isNotBlank(fieldValue)) {
            ContactField contactField = contactFields.get(type);
            if (contactField == null) {
                contactField = new ContactField();
                contactField.setKey(type.value());
            }
            contactField.setValue(fieldValue);
            contactField.setEncrypted(encrypted);
            contactFields.put(type, contactField);
        }
    }

    /**
     * Converts the specified {@link ContactVerbose} to a vCard string
     * 
     * @param contact
     *            The {@link ContactVerbose} to convert
     * @return The converted {@link ContactVerbose} as vCard
     */
    public static String toVCard(final ContactVerbose contact) {
        return toVCard(contact, null);
    }

    /**
     * Converts the specified {@link ContactVerbose} to a vCard string
     * 
     * @param contact
     *            The {@link ContactVerbose} to convert
     * @param link
     *            A link to the contact, used as vCard URL
     * @return The converted {@link ContactVerbose} as vCard
     */
    public static String toVCard(final ContactVerbose contact, final String link) {
        return toVCard(contact, link, true);
    }

    /**
     * Converts the specified {@link ContactVerbose} to a vCard string
     * 
     * @param contact
     *            The {@link ContactVerbose} to convert
     * @param link
     *            A link to the contact, used as vCard URL
     * @param full
     *            Whether business data, messengers and vCard version are
     *            included
     * @return The converted {@link ContactVerbose} as vCard
     */
    public static String toVCard(final ContactVerbose contact, final String link, final boolean full) {
        StringBuffer sb = new StringBuffer();
        // In full mode the name, organisation, title and address lines carry ";CHARSET=utf-8" and
        // private entries are tagged ";HOME", giving "N;CHARSET=utf-8:Last;First". The short form
        // writes "N:Last;First" and untyped TEL, ADR and URL lines.
        String nameValueSeparator = full ? ";CHARSET=utf-8:" : ":";
        String homeParameter = full ? ";HOME" : "";
        sb.append("BEGIN:VCARD\n");
        if (full) {
            sb.append("VERSION:2.1\n");
        }
        sb.append(//
                "N" + nameValueSeparator + contact.getLastNameValue() + ";" + contact.getFirstNameValue() + "\n");
        if (full) {
            sb.append("FN" + nameValueSeparator + contact.getFirstNameValue() + " " + contact.getLastNameValue() + "\n");
            if (isNotBlank(contact.getCompanyName())) {
                sb.append("ORG" + nameValueSeparator + contact.getCompanyName() + "\n");
            }
            if (isNotBlank(contact.getJobTitle())) {
                sb.append("TITLE" + nameValueSeparator + contact.getJobTitle() + "\n");
            }
            if (isNotBlank(contact.getBusinessLandLine1())) {
                sb.append("TEL;WORK;VOICE:" + contact.getBusinessLandLine1() + "\n");
            }
            if (isNotBlank(contact.getBusinessLandLine2())) {
                sb.append("TEL;WORK;VOICE:" + contact.getBusinessLandLine2() + "\n");
            }
            if (isNotBlank(contact.getBusinessMobile())) {
                sb.append("TEL;WORK;CELL:" + contact.getBusinessMobile() + "\n");
            }
            if (isNotBlank(contact.getBusinessFax())) {
                sb.append("TEL;WORK;FAX:" + contact.getBusinessFax() + "\n");
            }
        }
        // isNotBlank also rejects encrypted fields, so encrypted phone numbers, emails and streets
        // never reach the vCard.
        if (isNotBlank(contact.getPrivateLandLine1())) {
            sb.append("TEL" + homeParameter + ";VOICE:" + contact.getPrivateLandLine1() + "\n");
        }
        if (isNotBlank(contact.getPrivateLandLine2())) {
            sb.append("TEL" + homeParameter + ";VOICE:" + contact.getPrivateLandLine2() + "\n");
        }
        if (isNotBlank(contact.getPrivateMobile())) {
            sb.append("TEL" + homeParameter + ";CELL:" + contact.getPrivateMobile() + "\n");
        }
        if (isNotBlank(contact.getPrivateFax())) {
            sb.append("TEL" + homeParameter + ";FAX:" + contact.getPrivateFax() + "\n");
        }
        // The business address is written only in full mode, while the private address is always
        // written.
        if (full && !contact.isBusinessAddressEmpty(true)) {
            // Values follow the vCard ADR order (post box; extended; street; city; region; postal
            // code; country), with region and country left empty. A full business address
            // therefore reads "ADR;WORK;CHARSET=utf-8:;;<street>;<city>;;<postal code>;".
            sb.append("ADR;WORK" + nameValueSeparator + ";;");
            if (isNotBlank(contact.getBusinessStreet())) {
                sb.append(StringUtils.concat(toString(contact.getBusinessStreet()),
                        toString(contact.getBusinessHouseNumber()), " "));
            }
            sb.append(";");
            sb.append(toString(contact.getBusinessCity()) + ";;");
            sb.append(toString(contact.getBusinessPostalCode()) + ";\n");
        }
        if (!contact.isPrivateAddressEmpty(true)) {
            sb.append("ADR" + homeParameter + nameValueSeparator + ";;");
            if (isNotBlank(contact.getPrivateStreet())) {
                sb.append(StringUtils.concat(toString(contact.getPrivateStreet()),
                        toString(contact.getPrivateHouseNumber()), " "));
            }
            sb.append(";");
            sb.append(toString(contact.getPrivateCity()) + ";;");
            sb.append(toString(contact.getPrivatePostalCode()) + ";\n");
        }
        // A given link replaces every stored homepage and web link. In full mode it is written
        // twice, once as WORK and once as HOME.
        if (StringUtils.isNotBlank(link)) {
            if (full) {
                sb.append("URL;WORK:" + link + "\n");
            }
            sb.append("URL" + homeParameter + ":" + link + "\n");
        } else {
            if (full && isNotBlank(contact.getBusinessUrl())) {
                sb.append("URL;WORK:" + UrlUtils.getUrl(toString(contact.getBusinessUrl())) + "\n");
            }
            if (isNotBlank(contact.getPrivateUrl())) {
                sb.append("URL" + homeParameter + ":" + UrlUtils.getUrl(toString(contact.getPrivateUrl())) + "\n");
            } else if (!contact.isWebLinksEmpty()) {
                for (ContactWebLink webLink : contact.getWebLinks()) {
                    if (StringUtils.isNotBlank(webLink.getValue())) {
                        sb.append("URL" + homeParameter + ":" + UrlUtils.getUrl(webLink.getValue()) + "\n");
                        break;
                    }
                }
            }
        }
        if (isNotBlank(contact.getPrivateEmail())) {
            sb.append("EMAIL;");
            // The private email is marked preferred only when a business email follows it, which
            // happens only in full mode.
            if (full && isNotBlank(contact.getBusinessEmail())) {
                sb.append("PREF;");
            }
            sb.append("INTERNET:" + contact.getPrivateEmail() + "\n");
        }
        if (full) {
            if (isNotBlank(contact.getBusinessEmail())) {
                sb.append("EMAIL;INTERNET:" + contact.getBusinessEmail() + "\n");
            }
            for (ContactMessenger messenger : contact.getMessengers()) {
                if (StringUtils.isNotBlank(toString(messenger))) {
                    sb.append("X-");
                    // These three types get vCard names that differ from their enum names. Every
                    // other type is written as "X-" plus its enum name, so renaming a constant
                    // changes the output.
                    switch (messenger.getType()) {
                    case I_CHAT:
                        sb.append("ICHAT");
                        break;
                    case YAHOO_ID:
                        sb.append("YAHOO");
                        break;
                    case GOOGLE_TALK:
                        sb.append("GTALK");
                        break;
                    default:
                        sb.append(messenger.getType().name());
                    }
                    sb.append(":" + toString(messenger) + "\n");
                }
            }
        }
        // The revision falls back from modified to created to the current time, so a REV line is
        // always written.
        Date rev = contact.getModified();
        if (rev == null) {
            rev = contact.getCreated();
        }
        if (rev == null) {
            rev = new Date();
        }
        // formatUTC renders the time in UTC, so the written offset is always that of UTC, whatever
        // the server's zone.
        sb.append("REV:"
                + DateFormatUtils.formatUTC(rev, DateFormatUtils.ISO_DATETIME_TIME_ZONE_FORMAT.getPattern()) + "\n");
        sb.append("END:VCARD\n");
        return sb.toString();
    }

    /**
     * Checks if the value of the specified {@link ContactField} is not blank
     * and not encrypted
     * 
     * @param field
     *            The {@link ContactField} to check; may be <b>null</b>
     * @return <b>true</b> if the value of the specified {@link ContactField} is
     *         not blank and not encrypted
     * 
     * @see {@link StringUtils#isNotBlank(String)},
     *      {@link ContactField#isEncrypted()}
     */
    public static boolean isNotBlank(ContactField field) {
        // Encrypted fields count as blank here, which is what keeps them out of the vCard.
        return field != null && StringUtils.isNotBlank(field.getValue()) && !field.isEncrypted();
    }

    /**
     * Returns the value of the specified {@link ContactField} as string or an
     * empty string if <tt>field</tt> is <b>null</b>
     * 
     * @param field
     *            The {@link ContactField} to check; may be <b>null</b>
     * @return The value of the specified {@link ContactField} as string or an
     *         empty string if <tt>field</tt> is <b>null</b>
     * 
     * @see {@link ContactField#getValue()}
     */
    public static String toString(ContactField field) {
        // A present field with a null value yields null, not "".
        return field != null ? field.getValue() : "";
    }

    /**
     * Returns the value of the specified {@link ContactMessenger} as string or
     * an empty string if <tt>field</tt> is <b>null</b>
     * 
     * @param field
     *            The {@link ContactMessenger} to check; may be <b>null</b>
     * @return The value of the specified {@link ContactMessenger} as string or
     *         an empty string if <tt>field</tt> is <b>null</b>
     * 
     * @see {@link ContactMessenger#getValue()}
     */
    private static String toString(ContactMessenger field) {
        return field != null ? field.getValue() : "";
    }

    /**
     * Checks whether the specified {@link Contact} is a living contact or not
     * 
     * @param contact
     *            The {@link Contact} to check; <b>may</b> be <b>null</b>
     * @return <b>true</b> if the specified {@link Contact} is a living contact
     *         and <b>false</b> in any other case
     */
    public static boolean isLiving(Contact contact) {
        return contact != null && contact.getType() != null && contact.getType() == Contact.Type.LIVING;
    }

    /**
     * Checks whether the specified {@link Contact} is a external contact or not
     * 
     * @param contact
     *            The {@link Contact} to check; <b>may</b> be <b>null</b>
     * @return <b>true</b> if the specified {@link Contact} is a external
     *         contact and <b>false</b> in any other case
     */
    public static boolean isExternal(Contact contact) {
        return contact != null && contact.getType() != null && contact.getType().isExternal();
    }

    /**
     * Creates a legal filename of the specified string
     * 
     * @param s
     *            The string to convert; may be <b>null</b>
     * @return The trimmed string with whitespace and punctuation replaced by
     *         single '_' characters and no trailing '_'; an empty string if
     *         <tt>s</tt> is blank
     */
    public static String toFilename(String s) {
        // Example: "My  Contacts, v2." becomes "My__Contacts__v2_", then "My_Contacts_v2_", then
        // "My_Contacts_v2". Leading underscores are kept, so "(x)" yields "_x".
        return StringUtils.isBlank(s) ? "" : s.trim().replaceAll("[\\p{Space}\\p{Punct}]", "_")
                .replaceAll("_{2,}", "_").replaceAll("_$", "");
    }

    /**
     * Prepares the specified {@link ExternalContacts} for the specified
     * {@link ExternalAccount.Type}
     * 
     * @param contactProvider
     *            The {@link ExternalAccount.Type}
     * @param externalContacts
     *            The {@link ExternalContacts} to prepare
     */
    public static void prepareExternalContacts(final ExternalAccount.Type contactProvider,
            ExternalContacts externalContacts) {
        // Only Twitter lists are deduplicated. The first contact per external account id is kept
        // and later ones are removed in place, so the list must support Iterator.remove. Contacts
        // without an id form one group as well, because the set accepts null.
        if (contactProvider == ExternalAccount.Type.TWITTER) {
            Set<String> userNames = new HashSet<String>();
            Iterator<ContactVerbose> it = externalContacts.getContacts().iterator();
            while (it.hasNext()) {
                ContactVerbose contact = it.next();
                String twitterUserName = contact.getExternalAccountId();
                if (userNames.contains(twitterUserName)) {
                    it.remove();
                } else {
                    userNames.add(twitterUserName);
                }
            }
        }
    }

    /**
     * Prepares the specified list of {@link ContactMessenger} e.g. empty
     * {@link ContactMessenger} fields
     * 
     * @param messengers
     *            The list of {@link ContactMessenger} to prepare
     * @return The prepared list of {@link ContactMessenger}
     */
    public static List<ContactMessenger> prepareMessengers(List<ContactMessenger> messengers) {
        // The result always holds exactly one entry per Messenger.Type, in enum order. Missing or
        // blank types get an empty placeholder. The given list must not be null.
        List<ContactMessenger> preparedMessengers = new ArrayList<ContactMessenger>(
                Messenger.Type.values().length);

        // First creates a map containing all non blank values
        Map<Messenger.Type, ContactMessenger> messengerMap = new HashMap<Messenger.Type, ContactMessenger>();
        for (ContactMessenger msn : messengers) {
            if (msn == null || msn.getType() == null || StringUtils.isBlank(msn.getValue())) continue;
            // If several non-blank entries share a type, the last one wins. The entries themselves
            // are put into the result, not copies of them.
            messengerMap.put(msn.getType(), msn);
        }

        // Then fills the list with an empty ContactMessenger for each type
        // missing in the map
        for (Messenger.Type type : Messenger.Type.values()) {
            if (messengerMap.containsKey(type)) {
                preparedMessengers.add(messengerMap.get(type));
            } else {
                ContactMessenger emptyMessenger = new ContactMessenger();
                emptyMessenger.setType(type);
                emptyMessenger.setValue("");
                preparedMessengers.add(emptyMessenger);
            }
        }
        return preparedMessengers;
    }

    /**
     * Removes any {@link Contact}s with type {@link Contact.Type#OWN} and also
     * all {@link Contact#isSuggestion()} from the specified {@link List} of
     * {@link Contact}s and removes the history fields of the remaining ones
     * 
     * @param contacts
     *            The {@link List} to remove from
     */
    public static void removeKkContacts(List<Contact> contacts) {
        // Filters in place, so the list must support Iterator.remove. Contacts that stay are
        // stripped of their history entries.
        Iterator<Contact> it = contacts.iterator();
        while (it.hasNext()) {
            Contact contact = it.next();
            if (contact.getType() == Contact.Type.OWN || contact.isSuggestion()) {
                it.remove();
            } else {
                removeHistoryFields(contact);
            }
        }
    }

    /**
     * Removes the history fields of specified {@link Contact}
     * 
     * @param contact
     *            The {@link Contact} to remove from
     */
    public static void removeHistoryFields(Contact contact) {
        // Each list is changed in place through its iterator, so the lists returned by the getters
        // must be modifiable.
        if (CollectionUtils.isNotEmpty(contact.getAddresses())) {
            Iterator<ContactAddress> it = contact.getAddresses().iterator();
            while (it.hasNext()) {
                final ContactAddress address = it.next();
                if (address.isHistory()) {
                    it.remove();
                }
            }
        }
        if (CollectionUtils.isNotEmpty(contact.getPhones())) {
            Iterator<ContactPhone> it = contact.getPhones().iterator();
            while (it.hasNext()) {
                final ContactPhone phone = it.next();
                if (phone.isHistory()) {
                    it.remove();
                }
            }
        }
        if (CollectionUtils.isNotEmpty(contact.getEmails())) {
            Iterator<ContactEmail> it = contact.getEmails().iterator();
            while (it.hasNext()) {
                final ContactEmail email = it.next();
                if (email.isHistory()) {
                    it.remove();
                }
            }
        }
        if (CollectionUtils.isNotEmpty(contact.getMessengers())) {
            Iterator<ContactMessenger> it = contact.getMessengers().iterator();
            while (it.hasNext()) {
                final ContactMessenger messenger = it.next();
                if (messenger.isHistory()) {
                    it.remove();
                }
            }
        }
        if (CollectionUtils.isNotEmpty(contact.getWebLinks())) {
            Iterator<ContactWebLink> it = contact.getWebLinks().iterator();
            while (it.hasNext()) {
                final ContactWebLink link = it.next();
                if (link.isHistory()) {
                    it.remove();
                }
            }
        }
    }

    /**
     * Refreshes the modified date of all {@link ContactField}s and all
     * {@link ContactMessenger} of the specified contact
     * 
     * @param contact
     *            The contact to refresh; may be <b>null</b>
     */
    public static void refreshModifiedDate(Contact contact) {
        if (contact == null) return;
        if (contact.getFields() != null) {
            for (ContactField.Type type : contact.getFields().keySet()) {
                ContactField field = contact.getField(type);
                // Only fields that already have an id are stamped. A blank one is flagged deleted
                // but stays in the map. Each field gets its own new Date, so the stamps may differ
                // slightly.
                if (field != null && field.getId() != null) {
                    field.setLastModified(new Date());
                    if (StringUtils.isBlank(field.getValue())) {
                        field.setDeleted(true);
                    }
                }
            }
        }
        if (contact.getMessengers() != null) {
            for (final ContactMessenger msn : contact.getMessengers()) {
                // Messengers are selected by key rather than by id.
                if (msn != null && msn.getKey() != null) {
                    msn.setModified(new Date());
                    if (StringUtils.isBlank(msn.getValue())) {
                        msn.setDeleted(true);
                    }
                }
            }
        }
    }

    /**
     * Checks if the two specified {@link Contact}s are equals, by comparing
     * their ids, their type and external account ids or their hashCodes
     * 
     * @param c1
     *            The first {@link Contact}
     * @param c2
     *            The second {@link Contact}
     * 
     * @return <b>true</b> if the two specified {@link Contact}s are equals, <b>
     *         false</b> otherwise
     */
    public static boolean equals(Contact c1, Contact c2) {
        // Checks run from narrowest to broadest: identity, the same non-null id, the same type
        // with the same non-blank external account id, and finally equal hashCode values. Matching
        // ids alone make two contacts equal even if all other data differ, and any two contacts
        // whose hashCode values match count as equal.
        return (c1 == null && c2 == null) || c1 == c2
                || (c1 != null && c2 != null
                        && ((c1.getId() != null && c1.getId().equals(c2.getId()))
                                || (c1.getType() != null && c1.getType().equals(c2.getType())
                                        && StringUtils.isNotBlank(c1.getExternalAccountId()) && c1.getExternalAccountId()
                                        .equals(c2.getExternalAccountId()))
                                || hashCode(c1) == hashCode(c2)));
    }

    /**
     * Creates a hashcode for the specified {@link Contact}. The hashcode is
     * based on the full name (first name and lastname), the type plus the
     * other values e.g. phones, emails etc.
     * 
     * @param contact
     *            The {@link Contact} to create the hashcode from
     * 
     * @return The created hashcode
     */
    public static int hashCode(Contact contact) {
        // The full name must not be null, since the StringBuilder constructor rejects null. The
        // result depends on the order of each list and on the elements' toString. Web links and
        // fields are not part of it.
        StringBuilder sb = new StringBuilder(contact.getFullName());
        if (contact.getType() != null) {
            sb.append(contact.getType().name());
        }
        if (CollectionUtils.isNotEmpty(contact.getAddresses())) {
            for (ContactAddress address : contact.getAddresses()) {
                sb.append(address.toString());
            }
        }
        if (CollectionUtils.isNotEmpty(contact.getCompanies())) {
            for (ContactCompany company : contact.getCompanies()) {
                sb.append(company.toString());
            }
        }
        if (CollectionUtils.isNotEmpty(contact.getEmails())) {
            for (ContactEmail email : contact.getEmails()) {
                sb.append(email.toString());
            }
        }
        if (CollectionUtils.isNotEmpty(contact.getPhones())) {
            for (ContactPhone phone : contact.getPhones()) {
                sb.append(phone.toString());
            }
        }
        if (CollectionUtils.isNotEmpty(contact.getMessengers())) {
            for (ContactMessenger messenger : contact.getMessengers()) {
                sb.append(messenger.toString());
            }
        }
        return sb.toString().hashCode();
    }

    /**
     * Returns the value of the specified {@link ContactField} in the specified
     * {@link Contact}
     * 
     * @param contact
     *            The {@link Contact} which contains the {@link ContactField};
     *            may be <code>null</code>
     * @param type
     *            The {@link ContactField.Type} of the {@link ContactField};
     *            may be <code>null</code>
     * @return The value of the specified {@link ContactField}. If any of the
     *         parameters is <code>null</code> or the {@link ContactField} is
     *         not set, then an empty string will be returned.
     */
    public static String getValue(Contact contact, ContactField.Type type) {
        if (contact != null && type != null) {
            // The contact's field map must not be null. A present field with a null value returns
            // null, not "".
            ContactField field = contact.getFields().get(type);
            if (field != null) {
                return field.getValue();
            }
        }
        return "";
    }

    /**
     * Returns the {@link ContactWebLink} object of the specified list for the
     * specified {@link ContactWebLink.Type}, with not empty value
     * 
     * @param type
     *            The {@link ContactWebLink.Type}
     * @param webLinks
     *            The list of {@link ContactWebLink};
     * @return The found {@link ContactWebLink} object or <code>null</code> if
     *         no object with not empty value could be found for the specified
     *         {@link ContactWebLink.Type}
     */
    public static ContactWebLink getContactWebLink(ContactWebLink.Type type, List<ContactWebLink> webLinks) {
        if (CollectionUtils.isNotEmpty(webLinks)) {
            for (ContactWebLink webLink : webLinks) {
                // isNotEmpty lets a whitespace-only value match. The first match in list order is
                // returned.
                if (webLink.getType() == type && StringUtils.isNotEmpty(webLink.getValue())) {
                    return webLink;
                }
            }
        }
        return null;
    }

    /**
     * Returns the value of the first {@link ContactAddress} object's city field
     * with not empty value
     * 
     * @param addresses
     *            The list of {@link ContactAddress}
     * @return The value of the first {@link ContactAddress} object's city field
     *         with not empty value or <code>null</code> if no object with not
     *         empty value could be found
     */
    public static String getFirstAddressCity(List<ContactAddress> addresses) {
        if (addresses != null) {
            for (ContactAddress a : addresses) {
                // A whitespace-only city also counts as set here.
                if (StringUtils.isNotEmpty(a.getCity())) {
                    return a.getCity();
                }
            }
        }
        return null;
    }

    /**
     * Removes all contacts that are not suggestions from the specified
     * {@link List} of {@link Contact}s
     * 
     * @param contacts
     *            The list of {@link Contact}s
     * @param filterEmptyPictureUrl
     *            Also remove all suggestions without a picture
     */
    @SuppressWarnings("unchecked")
    public static void filterSuggestions(List<Contact> contacts, final boolean filterEmptyPictureUrl) {
        // CollectionUtils.filter removes every element for which the predicate is false, directly
        // from the given list. Every element must be a Contact.
        CollectionUtils.filter(contacts, new Predicate() {

            @Override
            public boolean evaluate(Object object) {
                Contact c = (Contact) object;
                if (!c.isSuggestion()) {
                    return false;
                } else if (filterEmptyPictureUrl && !c.isHasPicture()) {
                    return false;
                }
                return true;
            }

        });
    }

}
