/*
 * Email entry of a contact: a type and an address on top of ContactFieldBase's key, flags and
 * modified date. With "key" ignored by Jackson, the key is read and written as "id".
 */
package de.solnefen.kid.webservice.model;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(value={"key"},ignoreUnknown = true)
public class ContactEmail extends ContactFieldBase implements AbstractModel {

	private static final long serialVersionUID = 6915264052209841713L;

	private FieldType type;
	private String address;



	public ContactEmail() {
	}



	public String getAddress() {
		return address;
	}
	public void setAddress(String address) {
		this.address = address;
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
		// Returns the inherited key under the JSON name "id".
		return getKey();
	}
	
	/** @deprecated use {@link ContactFieldBase#setKey(Integer)}  */
	@Deprecated
	public void setId(final Integer id) {
		// Sets the inherited key that getKey returns.
		super.setKey(id);
	}
	
	@Override
	public String toString() {
		// A new instance prints as "ContactEmail [null: null]".
		return getClass().getSimpleName() + " [" + type + ": " + address + "]";
	}
}
