/*
 * Holds one keyed contact data item: a string key such as one of the Type wire values, a string
 * value, an optional source, several status flags, a modification date and an optional numeric id.
 * Type maps each enum constant to the wire string that is stored as the key, and the Type-taking
 * constructor stores that string rather than the enum itself. Readers get the value through
 * getValue, which passes it through StringUtils.stripToEmpty, and toString returns the same
 * stripped text instead of the raw field.
 */
package de.solnefen.kid.webservice.model;

import de.miletra.core.util.StringUtils;

import java.util.Date;

import org.apache.log4j.Logger;

public class ContactField implements AbstractModel, ContactableField {
	
	private static final long serialVersionUID = 13950081193347837L;

	private static final Logger logger = Logger.getLogger(ContactField.class);
	
	public static final String WEBLINK_PREFIX = "WebLink";
	public static final String MESSENGER_PREFIX = "Messenger";
	
	/**
	 * Wire names do not always match constant names: LANGUAGE is stored as Culture and HAS_PICTURE
	 * as Picture. So fromValue("Language") finds nothing and yields UNKNOWN.
	 */
	public static enum Type {
		UNKNOWN("Unknown"),
		USERNAME("Username"),
		GENDER("Gender"),
		NICKNAME("Nickname"),
		FIRSTNAME("Firstname"),
		LASTNAME("Lastname"),
		BIRTHDAY("Birthday"),
		NOTE("Note"),
		TITLE("Title"),
		LANGUAGE("Culture"),
		HAS_PICTURE("Picture"),
		PICTURE_RESULTS("PictureResults"),
		PICTURE_RESULT_PREVIEW_URL("PictureResultPreviewUrl"),
		PICTURE_URL("PictureUrl"),
		PICTURE_URL_STATUS("PictureUrlStatus"),
		PRIVATE_STREET("PrivateStreet"),
		PRIVATE_HOUSE_NUMBER("PrivateHouseNumber"),
		PRIVATE_POST_CODE("PrivatePostCode"),
		PRIVATE_CITY("PrivateCity"),
		PRIVATE_LANDLINE_1("PrivateLandline1"),
		PRIVATE_LANDLINE_2("PrivateLandline2"),
		PRIVATE_MOBILE("PrivateMobile"),
		PRIVATE_FAX("PrivateFax"),
		PRIVATE_EMAIL("PrivateEmail"),
		PRIVATE_URL("PrivateURL"),
		BUSINESS_COMPANY_NAME("BusinessCompanyName"),
		BUSINESS_JOB_TITLE("BusinessJobTitle"),
		BUSINESS_STREET("BusinessStreet"),
		BUSINESS_HOUSE_NUMBER("BusinessHouseNumber"),
		BUSINESS_POST_CODE("BusinessPostCode"),
		BUSINESS_CITY("BusinessCity"),
		BUSINESS_LANDLINE_1("BusinessLandline1"),
		BUSINESS_LANDLINE_2("BusinessLandline2"),
		BUSINESS_MOBILE("BusinessMobile"),
		BUSINESS_FAX("BusinessFax"),
		BUSINESS_EMAIL("BusinessEmail"),
		BUSINESS_URL("BusinessURL"),
		BLOCKED("Blocked"),
		DELETED("Deleted");
		
		private final String value;
		
		Type(String v) { value = v; }
		
		public String value() { return value; }

		/**
		 * Linear exact-match lookup on the wire string. It never throws: an unmatched string, and
		 * also null (because equals(null) is false), is logged at debug level and mapped to
		 * UNKNOWN.
		 */
		public static Type fromValue(String v) {
			for (Type c: Type.values())
				if (c.value.equals(v))
					return c;
			
			if (logger.isDebugEnabled())
				logger.debug("Unknown ContactField.Type: " + v);
			
			return UNKNOWN;
		}
	}
	
	
	private String key,
				value,
				source;
	
	private boolean encrypted,
					deleted,
					living,
					primary,
					hidden, history;
	
	private Date lastModified;

	private Integer id = null;
	
	
	
	
	public ContactField() {
		// Leaves key, value and source null. All boolean flags start false.
		this(null, null, null);
	}

	public ContactField(Type type, String value) {
		// Stores type.value() as the key, so a null type throws NullPointerException here.
		this(type.value(), value, null);
	}

	public ContactField(String type, String value, String source) {
		this.key = type;
		this.value = value;
		this.source = source;
		
		this.encrypted = false;
		this.living = false;
	}
	
	
	
	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getKey() { 
		return this.key;
	}
	public void setKey(String type) { 
		this.key = type;
	}

	/**
	 * Callers always see the stripped form. The raw value stays in the field and is never exposed
	 * directly.
	 */
	public String getValue() {
		return StringUtils.stripToEmpty(this.value);
	}
	public void setValue(String value) {
		this.value = value;
	}

	public String getSource() {
		return this.source;
	}
	public void setSource(String source) {
		this.source = source;
	}


	public boolean isEncrypted() {
		return this.encrypted;
	}

	public void setEncrypted(boolean encrypted) {
		this.encrypted = encrypted;
	}

	public boolean isLiving() {
		return this.living;
	}

	public void setLiving(boolean living) {
		this.living = living;
	}

	public boolean isPrimary() {
		return primary;
	}

	public void setPrimary(boolean primary) {
		this.primary = primary;
	}
	
	public Date getLastModified() {
		return lastModified;
	}

	public void setLastModified(Date modified) {
		lastModified = modified;
	}

	public boolean isDeleted() {
		return deleted;
	}

	public void setDeleted(boolean deleted) {
		this.deleted = deleted;
	}

	public boolean isHidden() {
		return hidden;
	}

	public void setHidden(boolean hidden) {
		this.hidden = hidden;
	}

	public boolean isHistory() {
		return history;
	}

	public void setHistory(boolean history) {
		this.history = history;
	}

	@Override
	public String toString() {
		return getValue();
	}
}
