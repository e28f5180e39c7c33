/*
 * Copies an Android phone row into a ContactPhone: number, primary flag, and a pair of FieldType
 * and ConnectionType derived from the Android phone type code. Supported codes set both parts,
 * other-fax sets only the connection type, a fixed list of codes is refused with
 * MappingFailureException, and custom or unrecognized codes fall back to a custom mobile entry.
 */
package de.torrerex.model.android.adapter;

import android.provider.ContactsContract.CommonDataKinds;

import de.solnefen.kid.webservice.model.ContactPhone;
import de.solnefen.kid.webservice.model.ContactPhone.ConnectionType;
import de.solnefen.kid.webservice.model.FieldType;

public class ContactPhoneAdapter {
	private ContactPhone model;

	public ContactPhoneAdapter() {
		model = new ContactPhone();
	}

	public ContactPhoneAdapter(ContactPhone model) {
		this.model = model;
	}

	public ContactPhone getModel() {
		return model;
	}

	/**
	 * Private versus business comes from home or work codes, and landline, mobile or fax from the
	 * device kind; main, home, company main, ISDN and work all become LANDLINE_1.
	 */
	private void mapPhoneType(String phoneType) throws MappingFailureException {
		// Text that is not an integer throws NumberFormatException here, which map does not
		// convert.
		switch (Integer.valueOf(phoneType)) {
		case CommonDataKinds.Phone.TYPE_MAIN:
			model.setType(FieldType.PRIVATE);
			model.setConnectionType(ConnectionType.LANDLINE_1);
			break;
		case CommonDataKinds.Phone.TYPE_ASSISTANT:
			throw new MappingFailureException("ContactsContract.CommonDataKinds.Phone.TYPE_ASSISTANT not supported");
		case CommonDataKinds.Phone.TYPE_MMS:
			throw new MappingFailureException("ContactsContract.CommonDataKinds.Phone.TYPE_MMS not supported");
		case CommonDataKinds.Phone.TYPE_CALLBACK:
			throw new MappingFailureException("ContactsContract.CommonDataKinds.Phone.TYPE_CALLBACK not supported");
		case CommonDataKinds.Phone.TYPE_CAR:
			throw new MappingFailureException("ContactsContract.CommonDataKinds.Phone.TYPE_CAR not supported");
		case CommonDataKinds.Phone.TYPE_COMPANY_MAIN:
			model.setType(FieldType.BUSINESS);
			model.setConnectionType(ConnectionType.LANDLINE_1);
			break;
		case CommonDataKinds.Phone.TYPE_ISDN:
			model.setType(FieldType.BUSINESS);
			model.setConnectionType(ConnectionType.LANDLINE_1);
			break;
		case CommonDataKinds.Phone.TYPE_OTHER_FAX:
			// Only the connection type changes, so the FieldType stays whatever the model already
			// held, e.g. BUSINESS from an earlier mapping.
			model.setConnectionType(ConnectionType.FAX);
			break;
		case CommonDataKinds.Phone.TYPE_RADIO:
			throw new MappingFailureException("ContactsContract.CommonDataKinds.Phone.TYPE_RADIO not supported");
		case CommonDataKinds.Phone.TYPE_TELEX:
			throw new MappingFailureException("ContactsContract.CommonDataKinds.Phone.TYPE_TELEX not supported");
		case CommonDataKinds.Phone.TYPE_TTY_TDD:
			throw new MappingFailureException("ContactsContract.CommonDataKinds.Phone.TYPE_TTY_TDD not supported");
		case CommonDataKinds.Phone.TYPE_WORK_MOBILE:
			model.setType(FieldType.BUSINESS);
			model.setConnectionType(ConnectionType.MOBILE);
			break;
		case CommonDataKinds.Phone.TYPE_WORK_PAGER:
			throw new MappingFailureException("ContactsContract.CommonDataKinds.Phone.TYPE_WORK_PAGER not supported");
		case CommonDataKinds.Phone.TYPE_WORK:
			model.setType(FieldType.BUSINESS);
			model.setConnectionType(ConnectionType.LANDLINE_1);
			break;
		case CommonDataKinds.Phone.TYPE_PAGER:
			throw new MappingFailureException("ContactsContract.CommonDataKinds.Phone.TYPE_PAGER not supported");
		// TYPE_OTHER is refused outright rather than falling through to the default case.
		case CommonDataKinds.Phone.TYPE_OTHER:
			throw new MappingFailureException("ContactsContract.CommonDataKinds.Phone.TYPE_OTHER not supported");
		case CommonDataKinds.Phone.TYPE_HOME:
			model.setType(FieldType.PRIVATE);
			model.setConnectionType(ConnectionType.LANDLINE_1);
			break;
		case CommonDataKinds.Phone.TYPE_MOBILE:
			model.setType(FieldType.PRIVATE);
			model.setConnectionType(ConnectionType.MOBILE);
			break;
		case CommonDataKinds.Phone.TYPE_FAX_HOME:
			model.setType(FieldType.PRIVATE);
			model.setConnectionType(ConnectionType.FAX);
			break;
		case CommonDataKinds.Phone.TYPE_FAX_WORK:
			model.setType(FieldType.BUSINESS);
			model.setConnectionType(ConnectionType.FAX);
			break;
		case CommonDataKinds.Phone.TYPE_CUSTOM:
		// Example: a code of 99 matches no case and yields CUSTOM with MOBILE.
		default:
			model.setType(FieldType.CUSTOM);
			model.setConnectionType(ConnectionType.MOBILE);
		}
	}

	@SuppressWarnings("deprecation")
	public ContactPhoneAdapter map(String number, String phoneType, boolean isPrimary) throws MappingFailureException {
		// Number and primary flag are written before the type is checked, so they remain set even
		// when mapPhoneType throws.
		model.setNumber(number);
		model.setPrimary(isPrimary);

		// A null type skips the mapping and leaves both type fields unchanged.
		if (phoneType != null) {
			mapPhoneType(phoneType);
		}
		return this;
	}
}
