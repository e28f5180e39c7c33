package de.solnefen.kk.api.model;

import de.solnefen.kid.webservice.model.Contact;

import java.util.ArrayList;

/**
 * The contacts the web service sends and receives as one JSON array.
 */
public class ContactList extends ArrayList<Contact> {

	private static final long serialVersionUID = 1L;

}
