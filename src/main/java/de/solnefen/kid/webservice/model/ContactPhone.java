/*
 * Holds one phone number of a contact, classified by a FieldType and by a ConnectionType (landline
 * 1 or 2, mobile, fax). Its identity is the inherited ContactFieldBase key, and the deprecated
 * getId and setId simply forward to that key.
 */
package de.solnefen.kid.webservice.model;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(value={"key"},ignoreUnknown = true)
public class ContactPhone extends ContactFieldBase implements AbstractModel {

	
	public enum ConnectionType {
		LANDLINE_1("Landline1"),
		LANDLINE_2("Landline2"),
		MOBILE("Mobile"),
		FAX("Fax");
		
		private final String value;
		
		ConnectionType(String v) { value = v; }
		
		public String getValue() { return value; }
		
		public String value() { return value; }
		
		/**
		 * Derives a lowercase key from the constant name with underscores removed. For example,
		 * LANDLINE_1 becomes landline1 and MOBILE becomes mobile.
		 */
		public String getKey() {
			return this.toString().toLowerCase().replaceAll("_", "");
		}
		
		/**
		 * Unlike the other lookups in this model, an unmatched or null value throws
		 * IllegalArgumentException carrying the input.
		 */
		public static ConnectionType fromValue(String v) {
			for (ConnectionType c: ConnectionType.values())
				if (c.value.equals(v))
					return c;
			
			throw new IllegalArgumentException(v);
		}
	}
	
	
	private FieldType type;
	private ConnectionType connectionType;
	private String number;
	
	
	
	public ContactPhone() {
	}

	public ContactPhone(FieldType type, ConnectionType connectionType, String number) {
		this.type = type;
		this.connectionType = connectionType;
		this.number = number;
	}


	
	public String getNumber() {
		return number;
	}
	public void setNumber(String number) {
		this.number = number;
	}

	public ConnectionType getConnectionType() {
		return connectionType;
	}
	public void setConnectionType(ConnectionType connectionType) {
		this.connectionType = connectionType;
	}

	public FieldType getType() {
		return type;
	}
	public void setType(FieldType type) {
		this.type = type;
	}

	/** @deprecated use {@link ContactFieldBase#getKey()} */
	@Deprecated
	public Integer getId() {
		return getKey();
	}
	
	/** @deprecated use {@link ContactFieldBase#setKey(Integer)}  */
	@Deprecated
	public void setId(final Integer id) {
		super.setKey(id);
	}
	
	// Prints the FieldType, not the connection type, e.g. ContactPhone [<type>: <number>]. Null
	// parts print as null.
	@Override
	public String toString() {
		return getClass().getSimpleName() + " [" + type + ": " + number + "]";
	}
}
