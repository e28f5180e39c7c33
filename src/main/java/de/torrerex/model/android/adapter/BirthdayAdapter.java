/*
 * Converts an Android contact event into the birthday field of a Contact. The two-argument map
 * writes into the adapter's own Contact, which starts empty and can be replaced with setModel; the
 * three-argument map writes into the Contact it is given. Only the birthday event type is
 * accepted, and the date is re-rendered in the default locale's date style before it is stored.
 */
package de.torrerex.model.android.adapter;

import android.provider.ContactsContract.CommonDataKinds;

import de.solnefen.kid.webservice.model.Contact;
import de.solnefen.kid.webservice.model.ContactField;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class BirthdayAdapter {
	Contact model = new Contact();

	public Contact getModel() {
		return model;
	}

	public void setModel(Contact model) {
		this.model = model;
	}
	
	public BirthdayAdapter map(String bd, String type)throws MappingFailureException{
		map(model, bd, type);
		return this;
	}

	public BirthdayAdapter map(Contact model, String birthday, String type)throws MappingFailureException {
		if (type == null) {
			throw new MappingFailureException("event type can't be null");
		}
		// The type is parsed outside the try, so a non-numeric type raises NumberFormatException
		// rather than MappingFailureException.
		switch (Integer.valueOf(type)) {
		case CommonDataKinds.Event.TYPE_CUSTOM: {
			throw new MappingFailureException("ContactsContract.CommonDataKinds.Event.TYPE_BIRTHDAY not supported");
		}
		case CommonDataKinds.Event.TYPE_ANNIVERSARY: {
			throw new MappingFailureException("ContactsContract.CommonDataKinds.Event.TYPE_ANNIVERSARY not supported");
		}
		case CommonDataKinds.Event.TYPE_OTHER: {
			throw new MappingFailureException("ContactsContract.CommonDataKinds.Event.TYPE_BIRTHDAY not supported");
		}
		case CommonDataKinds.Event.TYPE_BIRTHDAY: {
			try{
				// Android stores events as yyyy-MM-dd, the model gets the localized date
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
				// Example: "1990-05-17" becomes a Date for that day, which getDateInstance renders
				// in the default locale's default style; any parse or format exception is wrapped
				// below.
				Date androidDate = sdf.parse(birthday);
				String dateLocalized = SimpleDateFormat.getDateInstance().format(androidDate);
				
				setBirthday(model, dateLocalized);
			}catch(Exception e){
				throw new MappingFailureException("Parsing " + birthday + "failed: " + e.getMessage());
			}
			
			break;
		}
		default: {
			throw new MappingFailureException("ContactsContract.CommonDataKinds.Event.__UNKNOWN__ not supported");
		}
		}
		return this;
	}

	/**
	 * Reads the adapter's own Contact, not one passed to the three-argument map.
	 */
	public String getBirthday() {
		return model.getFieldValue(ContactField.Type.BIRTHDAY);
	}

	public void setBirthday(String bd) {
		model.setFieldValue(ContactField.Type.BIRTHDAY, bd);
	}

	public Contact setBirthday(Contact model, String bd) {
		model.setFieldValue(ContactField.Type.BIRTHDAY, bd);
		return model;
	}
}
