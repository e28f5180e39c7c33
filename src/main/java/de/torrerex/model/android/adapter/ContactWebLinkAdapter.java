/*
 * Copies an Android website row into a ContactWebLink, storing the URL and reducing the Android
 * website type to BLOG, HOMEPAGE or OTHER.
 */
package de.torrerex.model.android.adapter;

import android.provider.ContactsContract.CommonDataKinds;

import de.solnefen.kid.webservice.model.ContactWebLink;

public class ContactWebLinkAdapter {
	ContactWebLink model;

	public ContactWebLinkAdapter() {
		model = new ContactWebLink();
	}

	public ContactWebLinkAdapter(ContactWebLink model) {
		this.model = model;
	}

	public ContactWebLink getModel() {
		return model;
	}

	public ContactWebLinkAdapter mapContactToModel(String url, String type) throws MappingFailureException {
		// The URL is stored before the type switch, so it stays on the model even when the type is
		// refused.
		model.setValue(url);
		if (type != null) {
			// Home, work and homepage all collapse to HOMEPAGE, custom and other to OTHER; FTP,
			// profile and any unknown code throw, and non-numeric text throws
			// NumberFormatException.
			switch (Integer.valueOf(type)) {
			case CommonDataKinds.Website.TYPE_BLOG:
				model.setType(de.solnefen.kid.webservice.model.ContactWebLink.Type.BLOG);
				break;
			case CommonDataKinds.Website.TYPE_FTP:
				throw new MappingFailureException("ContactsContract.CommonDataKinds.Website.TYPE_FTP not supported");
			case CommonDataKinds.Website.TYPE_HOMEPAGE:
				model.setType(de.solnefen.kid.webservice.model.ContactWebLink.Type.HOMEPAGE);
				break;
			case CommonDataKinds.Website.TYPE_HOME:
				model.setType(de.solnefen.kid.webservice.model.ContactWebLink.Type.HOMEPAGE);
				break;
			case CommonDataKinds.Website.TYPE_WORK:
				model.setType(de.solnefen.kid.webservice.model.ContactWebLink.Type.HOMEPAGE);
				break;
			case CommonDataKinds.Website.TYPE_OTHER:
				model.setType(de.solnefen.kid.webservice.model.ContactWebLink.Type.OTHER);
				break;
			case CommonDataKinds.Website.TYPE_PROFILE:
				throw new MappingFailureException("ContactsContract.CommonDataKinds.Website.TYPE_PROFILE not supported");
			case CommonDataKinds.Website.TYPE_CUSTOM:
				model.setType(de.solnefen.kid.webservice.model.ContactWebLink.Type.OTHER);
				break;
			default:
				throw new MappingFailureException("unknown field type");
			}
		} else {
			// A missing type is not an error here: mapping a URL with type null gives an OTHER
			// link.
			model.setType(de.solnefen.kid.webservice.model.ContactWebLink.Type.OTHER);
		}
		return this;
	}
}
