/*
 * Sets first and last names on a Contact from Android name columns, either on a Contact passed in
 * or on the adapter's own one. The adapter's own Contact plus the isPrimary flag let
 * UserProfileAdapter collect it as a candidate name and pick the primary one.
 */
package de.torrerex.model.android.adapter;

import android.text.TextUtils;

import de.solnefen.kid.webservice.model.Contact;

public class NameAdapter {

	Contact model = new Contact();
	boolean isPrimary;

	public Contact getModel() {
		return model;
	}

	public NameAdapter mapFirstName( Contact model, String givenName, String displayName) throws MappingFailureException {
		// Display name is the fallback: it is written first and replaced when givenName is neither
		// null nor empty, e.g. given "" and display "Ann Lee" leave "Ann Lee".
		model.setFirstNameValue(displayName);
		
		if(!TextUtils.isEmpty(givenName)){
			model.setFirstNameValue(givenName);
		}
		
		return this;
	}
	
	public NameAdapter mapFirstName(String givenName, String displayName) throws MappingFailureException {
		mapFirstName(model, givenName, displayName);
		return this;
	}

	public NameAdapter mapLastName(Contact model, String familyName) throws MappingFailureException {
		model.setLastNameValue(familyName);
		
		return this;
	}
	
	public NameAdapter mapLastName(String familyName) throws MappingFailureException {
		mapLastName(model, familyName);
		return this;
	}

	public String getFirstname() {
		return model.getFirstNameValue();
	}

	public void setFirstname(String firstName) {
		model.setFirstNameValue(firstName);
	}

	public String getLastname() {
		return model.getLastNameValue();
	}

	public void setLastname(String lastName) {
		model.setLastNameValue(lastName);
	}

	public boolean isPrimary() {
		return isPrimary;
	}

	public void setPrimary(boolean isPrimary) {
		this.isPrimary = isPrimary;
	}
}
