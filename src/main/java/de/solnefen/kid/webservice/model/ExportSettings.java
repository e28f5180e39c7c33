/*
 * Serializable settings for one export of a user's data: the export type, whether to publish
 * online or in a print book, whether backward search is allowed, and which phone is meant, plus
 * flags recording whether it has been published and exported. Every field is a plain value with a
 * paired getter and setter and no checks, so nothing here keeps phoneId and the phone object in
 * agreement.
 */
package de.solnefen.kid.webservice.model;

import java.io.Serializable;
import java.util.Map;

public class ExportSettings implements AbstractModel, Serializable {
	private static final long serialVersionUID = 7459964417312014839L;
	
	public enum Type {
		TB_OETB("TbOetb");
		
		private final String value;

	     Type(String v) {
	         value = v;
	     }

	    public String value() {
	        return value;
	    }

	    /**
	     * Matches on value exactly and with case: "TbOetb" gives TB_OETB, while "tboetb" throws
	     * IllegalArgumentException carrying the input. A null input also throws, since
	     * equals(null) is false for every constant.
	     */
	    public static Type fromValue(String v) {
	        for (Type c: values()) {
	            if (c.value.equals(v)) {
	                return c;
	            }
	        }
	        throw new IllegalArgumentException(v);
	    }
	}
	
	/**
	 * Primitive int, so an unset user id reads as 0 rather than null, unlike the nullable phoneId.
	 */
	private int userId;
	private Type type;
	private boolean publishOnline;
	private boolean allowBackwardSearch;
	private boolean publishPrintBook;
	private Integer phoneId;
	private boolean published;
	private boolean exported;
	@Deprecated
	private String externalId;
	private UserPhone phone;
	private Map<String, String> externalValues;
	
	public int getUserId() {
		return userId;
	}
	public void setUserId(int value) {
		this.userId = value;
	}
	public Type getType() {
		return type;
	}
	public void setType(Type value) {
		this.type = value;
	}
	public boolean isPublishOnline() {
		return publishOnline;
	}
	public void setPublishOnline(boolean value) {
		this.publishOnline = value;
	}
	public boolean isAllowBackwardSearch() {
		return allowBackwardSearch;
	}
	public void setAllowBackwardSearch(boolean value) {
		this.allowBackwardSearch = value;
	}
	public boolean isPublishPrintBook() {
		return publishPrintBook;
	}
	public void setPublishPrintBook(boolean value) {
		this.publishPrintBook = value;
	}
	public Integer getPhoneId() {
		return phoneId;
	}
	public void setPhoneId(Integer value) {
		this.phoneId = value;
	}
	public boolean isPublished() {
		return published;
	}
	public void setPublished(boolean value) {
		this.published = value;
	}
	public boolean isExported() {
		return exported;
	}
	public void setExported(boolean value) {
		this.exported = value;
	}
	@Deprecated
	public String getExternalId() {
		return externalId;
	}
	@Deprecated
	public void setExternalId(String value) {
		this.externalId = value;
	}
	public UserPhone getPhone() {
		return phone;
	}
	public void setPhone(UserPhone value) {
		this.phone = value;
	}
	public Map<String, String> getExternalValues() {
		return externalValues;
	}
	/**
	 * Stores the caller's map reference without copying, so later changes to that map show through
	 * getExternalValues.
	 */
	public void setExternalValues(Map<String, String> externalValues) {
		this.externalValues = externalValues;
	}
}
