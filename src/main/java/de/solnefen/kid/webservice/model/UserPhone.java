/*
 * Models one phone number of a user. It keeps prefix and number separately, along with a category
 * (private, business or custom), a connection kind such as mobile or fax, and verified, encrypted
 * and changed flags. toString joins prefix and number, and getFullNumber falls back to that joined
 * form whenever no full number is stored. setFullNumber compares the new full number with the
 * joined form to set the changed flag. As a ContactableField, it exposes the bare number as its
 * value.
 */
package de.solnefen.kid.webservice.model;

import de.miletra.core.util.StringUtils;

public class UserPhone implements AbstractModel, ContactableField {

	private static final long serialVersionUID = -1891697291754800886L;

	public static enum Type implements AbstractModel {

		PRIVATE("Private"), BUSINESS("Business"), CUSTOM("Custom");

		private final String value;

		Type(String v) {
			value = v;
		}

		public String getValue() {
			return value;
		}

		public String value() {
			return value;
		}

		public String getKey() {
			// Returns the lower-cased constant name with underscores removed; for example, PRIVATE
			// gives "private".
			return this.toString().toLowerCase().replaceAll("_", "");
		}

		public static Type fromValue(String v) {
			for (Type c : Type.values()) {
				if (c.value.equals(v)) {
					return c;
				}
			}
			throw new IllegalArgumentException(v);
		}

	}

	public static enum ConnectionType implements AbstractModel {

		LANDLINE_1("Landline1"), LANDLINE_2("Landline2"), MOBILE("Mobile"), FAX("Fax");

		private final String value;

		ConnectionType(String v) {
			value = v;
		}

		public String getValue() {
			return value;
		}

		public String value() {
			return value;
		}

		public String getKey() {
			// For example, LANDLINE_1 gives "landline1", while getValue gives "Landline1".
			return this.toString().toLowerCase().replaceAll("_", "");
		}

		/**
		 * Requires an exact, case-sensitive match on the value string; unknown input throws
		 * IllegalArgumentException.
		 */
		public static ConnectionType fromValue(String v) {
			for (ConnectionType c : ConnectionType.values()) {
				if (c.value.equals(v)) {
					return c;
				}
			}
			throw new IllegalArgumentException(v);
		}

	}

	private Integer id;

	private Integer userId;

	private String number;

	private String prefix;

	private boolean verified;

	private ConnectionType connectionType;

	private Type type;

	private String fullNumber;

	private boolean encrypted;

	private boolean changed;

	public UserPhone() {
		super();
	}

	public UserPhone(UserPhone userPhone) {
		super();
		// A null source leaves every field at its default. fullNumber is copied through
		// getFullNumber, so a blank stored full number becomes the joined prefix and number in the
		// copy.
		if (userPhone != null) {
			this.id = userPhone.getId();
			this.userId = userPhone.getUserId();
			this.type = userPhone.getType();
			this.connectionType = userPhone.getConnectionType();
			this.prefix = userPhone.getPrefix();
			this.number = userPhone.getNumber();
			this.encrypted = userPhone.isEncrypted();
			this.verified = userPhone.isVerified();
			this.fullNumber = userPhone.getFullNumber();
			this.changed = userPhone.isChanged();
		}
	}

	public UserPhone(Type type) {
		this();
		this.type = type;
	}

	public UserPhone(ConnectionType connectionType, Type type) {
		this();
		this.type = type;
		this.connectionType = connectionType;
	}

	/**
	 * Leaves fullNumber unset, so getFullNumber falls back to prefix plus number; the boolean
	 * flags start false.
	 */
	public UserPhone(Integer id, Integer userId, Type type, ConnectionType connectionType, String prefix, String phone) {
		super();
		this.id = id;
		this.userId = userId;
		this.type = type;
		this.connectionType = connectionType;
		this.prefix = prefix;
		this.number = phone;
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer value) {
		this.id = value;
	}

	public Integer getUserId() {
		return userId;
	}

	public void setUserId(Integer value) {
		this.userId = value;
	}

	public String getNumber() {
		return number;
	}

	public void setNumber(String value) {
		this.number = value;
	}

	public String getPrefix() {
		return prefix;
	}

	public void setPrefix(String value) {
		this.prefix = value;
	}

	public boolean isVerified() {
		return verified;
	}

	public void setVerified(boolean value) {
		this.verified = value;
	}

	public ConnectionType getConnectionType() {
		return connectionType;
	}

	public void setConnectionType(ConnectionType value) {
		this.connectionType = value;
	}

	public Type getType() {
		return type;
	}

	public void setType(Type type) {
		this.type = type;
	}

	public String getFullNumber() {
		return StringUtils.isBlank(fullNumber) ? this.toString() : fullNumber;
	}

	// marks the phone as changed if the full number differs from prefix + number; a blank value clears both
	public void setFullNumber(String fullNumber) {
		// The comparison uses prefix and number as they were before this call and runs before a
		// blank input clears them. The flag is only ever raised here, never cleared.
		if (!this.toString().equals(fullNumber)) {
			setChanged(true);
		}
		if (StringUtils.isBlank(fullNumber)) {
			setPrefix("");
			setNumber("");
		}
		// A blank value is still stored, so getFullNumber then falls back to toString of the
		// cleared fields.
		this.fullNumber = fullNumber;
	}

	public boolean isChanged() {
		return changed;
	}

	public void setChanged(boolean changed) {
		this.changed = changed;
	}

	@Override
	public String getValue() {
		// Returns the bare number without its prefix.
		return getNumber();
	}

	@Override
	public boolean isEncrypted() {
		return encrypted;
	}

	public void setEncrypted(boolean encrypted) {
		this.encrypted = encrypted;
	}

	@Override
	public String toString() {
		return StringUtils.concat(prefix, number);
	}

	public boolean isEmpty() {
		// Looks at number only, so a phone that has just a prefix counts as empty.
		return StringUtils.isEmpty(number);
	}
	
	public boolean isMobile() {
		return this.getConnectionType() == ConnectionType.MOBILE;
	}
	
	public boolean isPrivate() {
		return this.getType() == Type.PRIVATE;
	}
	
	public boolean isBusiness() {
		return this.getType() == Type.BUSINESS;
	}
	
}
