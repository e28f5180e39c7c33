/*
 * Postal address entry of a contact, adding type, street, post code and city to the key, flags and
 * modified date it inherits from ContactFieldBase. Jackson skips the key property and any unknown
 * ones, so in JSON the key travels as "id" through the deprecated getId and setId.
 */
package de.solnefen.kid.webservice.model;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(value={"key"},ignoreUnknown = true)
public class ContactAddress extends ContactFieldBase implements AbstractModel {

	private static final long serialVersionUID = -3105839561934260247L;

	private FieldType type;
	private String street;
	private String postCode;
	private String city;



	public ContactAddress() {
	}



	public FieldType getType() {
		return type;
	}
	public void setType(FieldType type) {
		this.type = type;
	}

	public String getStreet() {
		return street;
	}
	public void setStreet(String street) {
		this.street = street;
	}

	public String getPostCode() {
		return postCode;
	}
	public void setPostCode(String postCode) {
		this.postCode = postCode;
	}

	public String getCity() {
		return city;
	}
	public void setCity(String city) {
		this.city = city;
	}

	/** @deprecated use {@link ContactFieldBase#getKey()} */
	@Deprecated
	public Integer getId() {
		// Same Integer as getKey, kept as its own bean property so JSON carries the key as "id".
		return getKey();
	}
	
	/** @deprecated use {@link ContactFieldBase#setKey(Integer)}  */
	@Deprecated
	public void setId(final Integer id) {
		// Writes the inherited key, so getKey and getId see the new value.
		super.setKey(id);
	}
	
	// Null fields print as "null", e.g. a new instance gives "ContactAddress [null: null, null
	// null]".
	@Override
	public String toString() {
		// Example output: "ContactAddress [PRIVATE: Main St 1, 12345 Berlin]".
		return getClass().getSimpleName() + " [" + type + ": " + street + ", " + postCode + " " + city + "]";
	}
}
