/*
 * Builds a Contact, marked as a mobile contact, from Android contact columns. Each map method
 * writes straight into the one shared Contact, delegating names to a new NameAdapter and the
 * birthday to a new BirthdayAdapter, and most return this for chaining.
 */
package de.torrerex.model.android.adapter;

import de.solnefen.kid.webservice.model.Contact;

public class ContactAdapter {
	private Contact model;

	public ContactAdapter() {
		this(new Contact());
		this.model.setType(Contact.Type.MOBILE);
	}

	public ContactAdapter(Contact model) {
		this.model = model;
		this.model.setType(Contact.Type.MOBILE);
	}

	public Contact getModel() {
		return model;
	}

	public void mapExternalAccountId(String rawContactId, String accountType, String sourceId) throws MappingFailureException {
		// Joins the three parts with underscores, e.g. "12", "com.google" and "7" give
		// "12_com.google_7"; a null part appears as the text "null".
		model.setExternalAccountId(rawContactId + "_" + accountType + "_" + sourceId);
	}

	public ContactAdapter mapFirstName(String givenName, String displayName) throws MappingFailureException {
		NameAdapter mapper = new NameAdapter();
		mapper.mapFirstName(model, givenName, displayName);
		return this;
	}

	public ContactAdapter mapLastName(String familyName) throws MappingFailureException {
		NameAdapter mapper = new NameAdapter();
		mapper.mapLastName(model, familyName);
		return this;
	}

	public ContactAdapter mapBirthday(String birthday, String type) throws MappingFailureException {
		BirthdayAdapter mapper = new BirthdayAdapter();
		mapper.map(model, birthday, type);
		return this;
	}
	
	
	public ContactAdapter mapWhatsApp(String whatsAppId) throws MappingFailureException {
		model.setWhatsAppId(whatsAppId);
		return this;
	}
}
