/*
 * Models a contact whose scalar values live in one insertion-ordered map from field type to
 * ContactField. Phones, addresses, emails, companies, messengers, web links and groups are kept in
 * separate lists. The named accessors are views over that map: the syncable ones copy a field's
 * value, id, modification time and flags into a fresh ContactSyncableField and back, while the
 * String ones read or write only the value and source. Two nested enums map format and origin type
 * to fixed strings. The copy constructor reuses the source's map and lists through bean
 * properties.
 */
package de.solnefen.kid.webservice.model;

import de.miletra.core.util.StringUtils;
import de.miletra.core.validation.constraint.ValidSyncableField;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.xml.bind.annotation.XmlType;

import org.apache.commons.beanutils.PropertyUtils;
import org.codehaus.jackson.annotate.JsonIgnore;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Contact extends AbstractSyncableEntity<String> implements AbstractModel, Contactable {
    private static final long serialVersionUID = 1149087692575671397L;
    
    public static enum Format {
        VCARD("Vcard"),
        TEXT("Text");
        
        private final String value;
        
        Format(String value) {
            this.value = value;
        }

        public String value() {
            return value;
        }

        /**
         * Searches the constants for an exact, case-sensitive match, so "Vcard" yields VCARD,
         * while "vcard" or null throws IllegalArgumentException.
         */
        public static Format fromValue(String v) {
            for (Format c: Format.values())
                if (c.value.equals(v))
                    return c;

            throw new IllegalArgumentException(v);
        }
    }

    /**
     * Origin of a contact. Each constant carries its value, a lowercase key, an external flag and
     * a display name, and fromValue maps a string back to a constant.
     */
    @XmlType(name = "ContactType")
    public static enum Type {
        STATIC("Static"),
        LIVING("Living"),
        DAS_TELEFONBUCH("DasTelefonbuch"),
        TEMP_LIVING("TempLiving"),
        FACEBOOK("Facebook"),
        TWITTER("Twitter"),
        GOOGLE("Google"),
        GOOGLEPLUS("GooglePlus"),
        GMX("Gmx"),
        TONLINE("Tonline"),
        YAHOO("Yahoo"),
        LINKEDIN("LinkedIn"),
        LIVE("Live"),
        XING("Xing"),
        OWN("Own"),
        MOBILE("Mobile"),
        OUTLOOK("Outlook"),
        PINTEREST("Pinterest"),
        STAYFRIENDS("StayFriends"),
        NETLOG("Netlog"),
        FOURSQUARE("Foursquare"),

        SPEISEKARTE("Speisekarte");
        
        private final String value;
        private final String key;
        private final boolean external;
        private final String name;

        /**
         * Runs once per constant while the enum initialises, so ExternalAccount.Type must be
         * usable then. For example, DAS_TELEFONBUCH gets the key "dastelefonbuch". Its name comes
         * from ExternalAccount.Type if containsValue accepts "DasTelefonbuch"; otherwise the name
         * is "DasTelefonbuch" itself.
         */
        Type(String value) {
            this.value = value;
            this.key = value.toLowerCase();
            this.external = ExternalAccount.Type.containsValue(value);
            if (external) 
                this.name = ExternalAccount.Type.fromValue(value).getName();
            else this.name = this.value;
        }
        
        public String getValue() {
            return value;
        }
        
        public String getKey() {
            return key;
        }
        
        public String getName() {
            return name;
        }
        
        public boolean isExternal() {
            return external;
        }

        /**
         * Matches ignoring case, unlike Format.fromValue, so "FACEBOOK" and "facebook" both give
         * FACEBOOK; no match, including null, throws IllegalArgumentException.
         */
        public static Type fromValue(String v) {
            for (Type c: Type.values())
                if (c.value.equalsIgnoreCase(v))
                    return c;

            throw new IllegalArgumentException(v);
        }
    }
    
    /**
     * Returned by the getId override, and set only through setId or the Integer constructor.
     */
    @Deprecated
    private Integer id;
    private Integer userId;
    private Type type;
    private String contactGroupUid;
    private Date created;
    private String externalAccountId;
    private String whatsAppId;
    /**
     * Kept apart from the PICTURE_URL entry, so setting a picture URL does not change this flag.
     */
    private boolean hasPicture = false;
    private boolean suggestion = false;
    private boolean ignored = false;
    private Integer sourceId;
    private boolean webSearch;

    /**
     * Backs every named field accessor below. It keeps first-insertion order, and putting a new
     * object under an existing key keeps that key's position.
     */
    private Map<ContactField.Type, ContactField> fields = new LinkedHashMap<>();
    private List<ContactMessenger> messengers = new ArrayList<>();
    private List<ContactWebLink> webLinks = new ArrayList<>();
    private List<GroupKey> groups = new ArrayList<>();
    private List<ContactAddress> addresses = new ArrayList<>();
    private List<ContactPhone> phones = new ArrayList<>();
    private List<ContactEmail> emails = new ArrayList<>();
    private List<ContactCompany> companies = new ArrayList<>();
    /**
     * A HashSet, so iteration order is unspecified and duplicate ids collapse into one.
     */
    private Set<String> ignoredContacts = new HashSet<>();
    
    public Contact() {
    }
    
    /**
     * Shallow copy through bean properties: the field map and the lists are shared with the
     * source, not duplicated. The String accessors of the named fields are skipped, since writing
     * them back into the shared map would clear its sources and add empty fields. Checked
     * reflection errors are rethrown unchecked.
     */
    public Contact(Contact contact) {
        try {
            // describe calls every readable getter, so each syncable getter builds a fresh
            // ContactSyncableField from the source's map while the properties are gathered.
            Map<String, Object> properties = PropertyUtils.describe(contact);
            properties.keySet().removeAll(Arrays.asList("firstNameValue", "lastNameValue", "language", "pictureUrl"));
            PropertyUtils.copyProperties(this, properties);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        } catch (InvocationTargetException e) {
            throw new RuntimeException(e);
        } catch (NoSuchMethodException e) {
            throw new RuntimeException(e);
        }
    }
    
    public Contact(Integer id) {
        this.id = id;
    }
    
    @Override
    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }
    
    public Integer getUserId() {
        return userId;
    }
    
    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public Type getType() {
        return type;
    }

    public void setType(Type type) {
        this.type = type;
    }

    public String getExternalAccountId() {
        return externalAccountId;
    }

    public void setExternalAccountId(String externalAccount) {
        this.externalAccountId = externalAccount;
    }
    
    public String getWhatsAppId() {
        return whatsAppId;
    }

    public void setWhatsAppId(String whatsAppId) {
        this.whatsAppId = whatsAppId;
    }

    public Integer getSourceId() {
        return sourceId;
    }

    public void setSourceId(Integer sourceId) {
        this.sourceId = sourceId;
    }

    /**
     * Stores the map by reference, null included, so later changes to the caller's map show up
     * here.
     */
    public void setFields(Map<ContactField.Type, ContactField> fields) {
        this.fields = fields;
    }
    
    @JsonIgnore
    public Map<ContactField.Type, ContactField> getFields() {
        // Replaces a null map lazily, so every field accessor can call get and put without its own
        // null check.
        if (fields == null)
            fields = new LinkedHashMap<ContactField.Type, ContactField>();
        return fields;
    }
    
    public ContactField getField(final ContactField.Type type) {
        return getFields().get(type);
    }
    
    public void setField(ContactField.Type type, ContactField field) {
        getFields().put(type, field);
    }
    
    public String getFieldValue(final ContactField.Type type) {
        ContactField contactfield = getField(type);
        // A missing field reads as "", so callers cannot tell an absent field from one holding an
        // empty value.
        return contactfield == null? "" : contactfield.getValue();
    }
    
    public void setFieldValue(final ContactField.Type type, String value) {
        // Passes null as the source, which clears any source already stored on an existing field.
        setFieldValue(type, value, null);
    }
    
    public void setFieldValue(final ContactField.Type type, String value, String source) {
        // Reuses an existing field so that its id, modification time and flags survive and only
        // the value and source are overwritten. A newly created field takes its key from the
        // type's value().
        ContactField contactField = getField(type);
        if (contactField == null) {
            contactField = new ContactField();
            contactField.setKey(type.value());
        }
        contactField.setValue(value);
        contactField.setSource(source);
        // The put matters only for a newly created field; for an existing one it stores the same
        // object again and keeps the map position.
        setField(type, contactField);
    }
    
    private void setSyncableField(ContactField.Type type, ContactSyncableField syncableField) {
        // A null argument is a no-op, so these setters can never remove or blank a field.
        if (syncableField != null) {
            ContactField contactField = getField(type);
            if (contactField == null) {
                contactField = new ContactField();
                contactField.setKey(type.value());
            }
            // Copies the value, modification time, deleted, hidden, history and primary flags, and
            // turns the syncable key into the field id. The source is left untouched, which is the
            // reverse of what setFieldValue changes.
            contactField.setValue(syncableField.getValue());
            contactField.setLastModified(syncableField.getModified());
            contactField.setDeleted(syncableField.isDeleted());
            contactField.setId(syncableField.getKey());
            contactField.setHidden(syncableField.isHidden());
            contactField.setHistory(syncableField.isHistory());
            contactField.setPrimary(syncableField.isPrimary());
            setField(type, contactField);
        }
    }
    
    private ContactSyncableField getSyncableField(ContactField.Type type) {
        ContactField field = getField(type);
        // Returns null for an absent field. Otherwise it returns a fresh copy, so editing the
        // result does not change the contact until the copy is passed to the matching setter.
        ContactSyncableField syncableField = null;
        if (field != null) {
            syncableField = new ContactSyncableField();
            syncableField.setModified(field.getLastModified());
            syncableField.setValue(field.getValue());
            syncableField.setDeleted(field.isDeleted());
            syncableField.setKey(field.getId());
            syncableField.setHidden(field.isHidden());
            syncableField.setHistory(field.isHistory());
            syncableField.setPrimary(field.isPrimary());
        }
        return syncableField;
    }
    
    /**
     * Each syncable getter and setter below maps one ContactField.Type. For example,
     * setNickName(x) followed by getNickName() returns a new object with x's value, key,
     * modification time and flags, not x itself.
     */
    public ContactSyncableField getNickName() {
        return getSyncableField(ContactField.Type.NICKNAME);
    }

    public void setNickName(ContactSyncableField nickName) {
        setSyncableField(ContactField.Type.NICKNAME, nickName);
    }
    
    public ContactSyncableField getFirstName() {
        return getSyncableField(ContactField.Type.FIRSTNAME);
    }

    public void setFirstName(ContactSyncableField firstName) {
        setSyncableField(ContactField.Type.FIRSTNAME, firstName);
    }

    public ContactSyncableField getLastName() {
        return getSyncableField(ContactField.Type.LASTNAME);
    }

    public void setLastName(ContactSyncableField lastName) {
        setSyncableField(ContactField.Type.LASTNAME, lastName);
    }

    public ContactSyncableField getTitle() {
        return getSyncableField(ContactField.Type.TITLE);
    }

    public void setTitle(ContactSyncableField title) {
        setSyncableField(ContactField.Type.TITLE, title);
    }
    
    public ContactSyncableField getBirthday() {
        return getSyncableField(ContactField.Type.BIRTHDAY);
    }

    public void setBirthday(ContactSyncableField birthday) {
        setSyncableField(ContactField.Type.BIRTHDAY, birthday);
    }
    
    public ContactSyncableField getNote() {
        return getSyncableField(ContactField.Type.NOTE);
    }

    public void setNote(ContactSyncableField note) {
        setSyncableField(ContactField.Type.NOTE, note);
    }
    
    /**
     * The pattern accepts only "male", "female" or the empty string, because the group is
     * optional.
     */
    @ValidSyncableField(regexp = "^(male|female)?$")
    public ContactSyncableField getGender() {
        return getSyncableField(ContactField.Type.GENDER);
    }

    public void setGender(ContactSyncableField gender) {
        setSyncableField(ContactField.Type.GENDER, gender);
    }
    
    @Override
    public String getFullName() {
        // Joins the first- and last-name String values, each "" when missing, through the utility
        // with a single space as separator.
        return StringUtils.concat(getFirstNameValue(), getLastNameValue(), " ");
    }
    
    public String[] getPictureResults() {
        // The stored value is one string, split on commas into the returned array.
        return StringUtils.split(getFieldValue(ContactField.Type.PICTURE_RESULTS), ",");
    }
    
    public String getPictureResultPreviewUrl() {
        return getFieldValue(ContactField.Type.PICTURE_RESULT_PREVIEW_URL);
    }
    
    /**
     * Both the String picture URL pair and the syncable picture pair act on the PICTURE_URL entry.
     * The String pair changes only the value and source; the syncable pair changes the value, id,
     * modification time and flags.
     */
    public String getPictureUrl() {
        return getFieldValue(ContactField.Type.PICTURE_URL);
    }
    
    public void setPictureUrl(String pictureUrl) {
        setFieldValue(ContactField.Type.PICTURE_URL, pictureUrl);
    }
    
    public ContactSyncableField getPicture() {
        return getSyncableField(ContactField.Type.PICTURE_URL);
    }

    public void setPicture(ContactSyncableField pictureUrl) {
        setSyncableField(ContactField.Type.PICTURE_URL, pictureUrl);
    }
    

    /**
     * Kept out of JSON output, so the first name is written there only through getFirstName.
     */
    @JsonIgnore
    public String getFirstNameValue() {
        return getFieldValue(ContactField.Type.FIRSTNAME);
    }
    
    public void setFirstNameValue(String firstName) {
        setFieldValue(ContactField.Type.FIRSTNAME, firstName);
    }

    @JsonIgnore
    public String getLastNameValue() {
        return getFieldValue(ContactField.Type.LASTNAME);
    }
    
    public void setLastNameValue(String lastName) {
        setFieldValue(ContactField.Type.LASTNAME, lastName);
    }
    
    /**
     * Language has no syncable accessor, so with this getter ignored its value is not written to
     * JSON by any getter.
     */
    @JsonIgnore
    public String getLanguage() {
        return getFieldValue(ContactField.Type.LANGUAGE);
    }
    
    public void setLanguage(String language) {
        setFieldValue(ContactField.Type.LANGUAGE, language);
    }

    public List<ContactMessenger> getMessengers() {
        return messengers;
    }
    
    public void setMessengers(List<ContactMessenger> messengers) {
        this.messengers = messengers;
    }
    
    public Date getCreated() {
        return created;
    }
    
    public void setCreated(Date created) {
        this.created = created;
    }

    
    public String getContactGroupUid() {
        return contactGroupUid;
    }

    
    public void setContactGroupUid(String contactGroupUid) {
        this.contactGroupUid = contactGroupUid;
    }
    
    /**
     * Adds to the live list. Unlike the field map, a list set to null is not replaced, so after
     * setPhones(null) this throws NullPointerException; the same holds for the other add methods.
     */
    public void addPhone(ContactPhone phone) {
        getPhones().add(phone);
    }
    
    public void addAddress(ContactAddress address) {
        getAddresses().add(address);
    }
    
    public void addEmail(ContactEmail email) {
        getEmails().add(email);
    }
    
    public void addCompany(ContactCompany company) {
        getCompanies().add(company);
    }
    
    public void addMessenger(ContactMessenger messenger) {
        getMessengers().add(messenger);
    }
    
    public void addWebLink(ContactWebLink webLink) {
        getWebLinks().add(webLink);
    }
    
    
    /**
     * Returns the stored list itself rather than a copy, so changes made through it alter the
     * contact.
     */
    public List<ContactPhone> getPhones() {
        return phones;
    }

    
    public void setPhones(List<ContactPhone> phones) {
        this.phones = phones;
    }

    
    public List<ContactAddress> getAddresses() {
        return addresses;
    }

    
    public void setAddresses(List<ContactAddress> addresses) {
        this.addresses = addresses;
    }

    
    public List<ContactEmail> getEmails() {
        return emails;
    }

    
    public void setEmails(List<ContactEmail> emails) {
        this.emails = emails;
    }

    
    public List<ContactWebLink> getWebLinks() {
        return webLinks;
    }

    
    public void setWebLinks(List<ContactWebLink> webLinks) {
        this.webLinks = webLinks;
    }

    
    public List<ContactCompany> getCompanies() {
        return companies;
    }

    
    public void setCompanies(List<ContactCompany> companies) {
        this.companies = companies;
    }

    
    public Set<String> getIgnoredContacts() {
        return ignoredContacts;
    }

    
    public void setIgnoredContacts(Set<String> ignoredContacts) {
        this.ignoredContacts = ignoredContacts;
    }

    
    public List<GroupKey> getGroups() {
        return groups;
    }

    
    public void setGroups(List<GroupKey> groups) {
        this.groups = groups;
    }

    
    public boolean isSuggestion() {
        return suggestion;
    }

    
    public void setSuggestion(boolean suggestion) {
        this.suggestion = suggestion;
    }

    
    public boolean isHasPicture() {
        return hasPicture;
    }

    
    public void setHasPicture(boolean hasPicture) {
        this.hasPicture = hasPicture;
    }

    public boolean isIgnored() {
        return ignored;
    }

    public void setIgnored(boolean ignored) {
        this.ignored = ignored;
    }

    
    public boolean isWebSearch() {
        return webSearch;
    }

    
    public void setWebSearch(boolean webSearch) {
        this.webSearch = webSearch;
    }

    @Override
    public String toString() {
        // Reads the full name from the field map on every call, so the output reflects the current
        // first- and last-name values.
        return "Contact [id=" + id + ", userId=" + userId + ", type=" + type + ", contactGroupUid=" + contactGroupUid
            + ", getFullName()=" + getFullName() + "]";
    }
}
