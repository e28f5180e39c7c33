/*
 * Request body for a contact sync, pairing the ContactSource the contacts come from with the list
 * of contacts. Jackson skips unknown JSON properties when reading it, and both fields stay null
 * until set.
 */
package de.solnefen.kid.webservice.model.rest;

import de.solnefen.kid.webservice.model.AbstractModel;
import de.solnefen.kid.webservice.model.Contact;
import de.solnefen.kid.webservice.model.ContactSource;

import java.io.Serializable;
import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * The contacts of one source, sent to the server to be merged with the user's address book.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ContactSync implements AbstractModel, Serializable {
	private static final long serialVersionUID = 8512646253209480930L;

	/**
	 * Says which source the contacts belong to.
	 */
	private ContactSource source;
	/**
	 * The list passed to setContacts is stored as given, not copied, so later changes to it show
	 * here.
	 */
	private List<Contact> contacts;

	public ContactSync() {
	}

	public ContactSource getSource() {
		return source;
	}
	public void setSource(ContactSource source) {
		this.source = source;
	}

	public List<Contact> getContacts() {
		return contacts;
	}
	public void setContacts(List<Contact> contacts) {
		this.contacts = contacts;
	}
}
