/*
 * Copies an Android organization row into a ContactCompany: company name, job title and
 * department.
 */
package de.torrerex.model.android.adapter;

import android.provider.ContactsContract.CommonDataKinds;

import de.solnefen.kid.webservice.model.ContactCompany;

public class ContactCompanyAdapter {
	private ContactCompany model;

	public ContactCompanyAdapter() {
		model = new ContactCompany();
	}

	public ContactCompanyAdapter(ContactCompany model) {
		this.model = model;
	}

	public ContactCompany getModel() {
		return model;
	}

	/**
	 * The three fields are overwritten on every call, including with null; a non-null type must be
	 * numeric or Integer.valueOf throws NumberFormatException.
	 */
	public ContactCompanyAdapter map(String companyName, String jobtitle, String department, String type) throws MappingFailureException {
		model.setName(companyName);
		model.setPosition(jobtitle);
		model.setDepartment(department);

		if (type != null) {
			switch (Integer.valueOf(type)) {
			case CommonDataKinds.Organization.TYPE_OTHER:
			case CommonDataKinds.Organization.TYPE_CUSTOM:
			case CommonDataKinds.Organization.TYPE_WORK:
			}
		}
		return this;
	}
}
