/*
 * Copies an Android postal address into a ContactAddress and maps its numeric type code to a
 * FieldType.
 */
package de.torrerex.model.android.adapter;

import android.provider.ContactsContract.CommonDataKinds;

import de.solnefen.kid.webservice.model.ContactAddress;
import de.solnefen.kid.webservice.model.FieldType;

@SuppressWarnings("deprecation")
public class ContactAddressAdapter {
	private ContactAddress model;

	public ContactAddressAdapter() {
		model = new ContactAddress();
	}

	public ContactAddressAdapter(ContactAddress model) {
		this.model = model;
	}

	public ContactAddress getModel() {
		return model;
	}

	/**
	 * Home maps to PRIVATE, work to BUSINESS, and custom, other and any unknown code to CUSTOM;
	 * text that is not an integer throws NumberFormatException.
	 */
	private void mapAddressType(String type) {
		switch (Integer.valueOf(type)) {
		case CommonDataKinds.StructuredPostal.TYPE_HOME:
			model.setType(FieldType.PRIVATE);
			break;
		case CommonDataKinds.StructuredPostal.TYPE_WORK:
			model.setType(FieldType.BUSINESS);
			break;
		case CommonDataKinds.StructuredPostal.TYPE_CUSTOM:
			model.setType(FieldType.CUSTOM);
			break;
		case CommonDataKinds.StructuredPostal.TYPE_OTHER:
		default:
			model.setType(FieldType.CUSTOM);
		}
	}

	public ContactAddressAdapter map(String street, String postalCode, String localityName, String type) throws MappingFailureException {
		model.setStreet(street);
		model.setPostCode(postalCode);
		model.setCity(localityName);

		// A null type leaves the model's type as it was, while the three text fields are
		// overwritten on every call, with null if given null.
		if (type != null) {
			mapAddressType(type);
		}
		return this;
	}
}
