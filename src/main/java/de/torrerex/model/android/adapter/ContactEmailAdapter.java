/*
 * Copies an Android email row into a ContactEmail: address, primary flag and a FieldType derived
 * from the type code.
 */
package de.torrerex.model.android.adapter;

import android.provider.ContactsContract.CommonDataKinds;

import de.solnefen.kid.webservice.model.ContactEmail;
import de.solnefen.kid.webservice.model.FieldType;

public class ContactEmailAdapter {
	private ContactEmail model;

	public ContactEmailAdapter() {
		model = new ContactEmail();
	}

	public ContactEmailAdapter(ContactEmail model) {
		this.model = model;
	}

	public ContactEmail getModel() {
		return model;
	}

	/**
	 * Only home and work get their own FieldType, PRIVATE and BUSINESS; custom, other, mobile and
	 * unknown codes all become CUSTOM.
	 */
	private void mapEmailType(String type) {
		switch (Integer.valueOf(type)) {
		case CommonDataKinds.Email.TYPE_HOME:
			model.setType(FieldType.PRIVATE);
			break;
		case CommonDataKinds.Email.TYPE_WORK:
			model.setType(FieldType.BUSINESS);
			break;
		case CommonDataKinds.Email.TYPE_CUSTOM:
			model.setType(FieldType.CUSTOM);
			break;
		case CommonDataKinds.Email.TYPE_OTHER:
			model.setType(FieldType.CUSTOM);
			break;
		case CommonDataKinds.Email.TYPE_MOBILE:
		default:
			model.setType(FieldType.CUSTOM);
		}
	}

	/**
	 * Returns void, so it cannot be chained; a null type is set to CUSTOM rather than left as it
	 * was.
	 */
	public void map(String address, String type, boolean isPrimary) throws MappingFailureException {
		model.setAddress(address);
		model.setPrimary(isPrimary);

		if (type == null) {
			model.setType(FieldType.CUSTOM);
		} else {
			mapEmailType(type);
		}
	}
}
