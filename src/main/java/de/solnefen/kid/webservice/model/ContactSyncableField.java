/*
 * Wraps a single string value as a syncable contact field. Its identity is the inherited key, and
 * the deprecated id accessors are aliases for that key.
 */
package de.solnefen.kid.webservice.model;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * Unlike the sibling field classes, unknown JSON properties are not ignored here. Only key and
 * titleCss are skipped.
 */
@JsonIgnoreProperties(value={"key","titleCss"})
public class ContactSyncableField extends ContactFieldBase implements AbstractModel {
	
	private String value;
	

    public ContactSyncableField() {
    	// The value defaults to the empty string, not null.
    	this("");
    }
    
    public ContactSyncableField(String value) {
    	this.value = value;
    }

	public String getValue() {
		return value;
	}
	public void setValue(String value) {
		this.value = value;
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
		return getValue();
	}
}
