/*
 * Company entry of a contact: name, position and department on top of the key, flags and modified
 * date from ContactFieldBase. Jackson skips "key" and unknown properties, so the key reaches JSON
 * as "id" through the deprecated accessors.
 */
package de.solnefen.kid.webservice.model;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(value={"key"},ignoreUnknown = true)
public class ContactCompany extends ContactFieldBase implements AbstractModel {

	private static final long serialVersionUID = -7473893050328914526L;

	private String name;
	private String position;
	private String department;



	public ContactCompany() {
	}



	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}

	public String getPosition() {
		return position;
	}
	public void setPosition(String position) {
		this.position = position;
	}

	public String getDepartment() {
		return department;
	}
	public void setDepartment(String department) {
		this.department = department;
	}

	/** @deprecated use {@link ContactFieldBase#getKey()} */
	@Deprecated
	public Integer getId() {
		// Returns the inherited key; its JSON name is "id" because "key" is ignored.
		return getKey();
	}
	
	/** @deprecated use {@link ContactFieldBase#setKey(Integer)}  */
	@Deprecated
	public void setId(final Integer id) {
		// Sets the same inherited key that getKey returns.
		super.setKey(id);
	}
	
	// Null fields print as "null", e.g. a new instance gives "ContactCompany [null: null, null]".
	@Override
	public String toString() {
		// Example output: "ContactCompany [ACME: Engineer, R&D]".
		return getClass().getSimpleName() + " [" + name + ": " + position + ", " + department + "]";
	}
}
