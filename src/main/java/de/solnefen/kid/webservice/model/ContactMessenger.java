/*
 * Holds one messenger entry for a contact: a Messenger.Type, the account value and an encrypted
 * flag. Its identity comes from the key inherited from ContactFieldBase. The deprecated getId and
 * setId are aliases that read and write that same key.
 */
package de.solnefen.kid.webservice.model;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * Jackson skips the inherited key property and tolerates unknown JSON fields. Because getId and
 * setId are public bean accessors, the key still travels in JSON under the name id.
 */
@JsonIgnoreProperties(value={"key"},ignoreUnknown = true)
public class ContactMessenger extends ContactFieldBase implements AbstractModel {

	private boolean encrypted;
	
	private String value;
	
	private Messenger.Type type;

	
	
	public ContactMessenger() {
	}

	public ContactMessenger(Messenger.Type type) {
		setType(type);
	}

	public ContactMessenger(Messenger.Type type, String value) {
		setType(type);
		setValue(value);
	}

	public ContactMessenger(Integer id, Messenger.Type type, String value) {
		setKey(id);
		setType(type);
		setValue(value);
	}



	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public Messenger.Type getType() {
		return type;
	}

	public void setType(Messenger.Type type) {
		this.type = type;
	}

	public boolean isEncrypted() {
		return encrypted;
	}

	public void setEncrypted(boolean encrypted) {
		this.encrypted = encrypted;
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
	
	@Override
	public String toString() {
		return getClass().getSimpleName() + " [" + getType() + ": " + getValue() + "]";
	}
}
