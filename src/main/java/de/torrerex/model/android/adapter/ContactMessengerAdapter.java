/*
 * Copies an Android instant-messaging row into a ContactMessenger, taking the address as its value
 * and translating the protocol code into a Messenger type. Protocols without a matching Messenger
 * type, and unknown codes, are rejected with MappingFailureException, so a caller gets an
 * exception for such rows instead of a partly typed entry.
 */
package de.torrerex.model.android.adapter;

import android.provider.ContactsContract.CommonDataKinds;

import de.solnefen.kid.webservice.model.ContactMessenger;
import de.solnefen.kid.webservice.model.Messenger;

public class ContactMessengerAdapter {

	private ContactMessenger model;

	public ContactMessengerAdapter() {
		model = new ContactMessenger();
	}

	public ContactMessengerAdapter(ContactMessenger model) {
		this.model = model;
	}

	public ContactMessenger getModel() {
		return model;
	}

	public ContactMessengerAdapter map(String protocolType, String imAddress, String imType) throws MappingFailureException {
		// The address is stored before the protocol is checked, so a model whose mapping throws
		// still holds the new address and keeps whatever type it had before.
		model.setValue(imAddress);

		// Null is rejected explicitly; non-numeric text fails in Integer.valueOf with
		// NumberFormatException instead.
		if (protocolType == null) {
			throw new MappingFailureException("protocol can't be null");
		}
		switch (Integer.valueOf(protocolType)) {
		case CommonDataKinds.Im.PROTOCOL_CUSTOM:
			throw new MappingFailureException("ContactsContract.CommonDataKinds.Im.PROTOCOL_CUSTOM not supported");
		case CommonDataKinds.Im.PROTOCOL_QQ:
			throw new MappingFailureException("ContactsContract.CommonDataKinds.Im.PROTOCOL_QQ not supported");
		case CommonDataKinds.Im.PROTOCOL_NETMEETING:
			throw new MappingFailureException("ContactsContract.CommonDataKinds.Im.PROTOCOL_NETMEETING not supported");
		case CommonDataKinds.Im.PROTOCOL_AIM:
			model.setType(Messenger.Type.AIM);
			break;
		case CommonDataKinds.Im.PROTOCOL_GOOGLE_TALK:
			model.setType(Messenger.Type.GOOGLE_TALK);
			break;
		case CommonDataKinds.Im.PROTOCOL_ICQ:
			model.setType(Messenger.Type.ICQ);
			break;
		case CommonDataKinds.Im.PROTOCOL_JABBER:
			model.setType(Messenger.Type.JABBER);
			break;
		case CommonDataKinds.Im.PROTOCOL_MSN:
			model.setType(Messenger.Type.MSN);
			break;
		case CommonDataKinds.Im.PROTOCOL_SKYPE:
			model.setType(Messenger.Type.SKYPE);
			break;
		// Yahoo is the one protocol whose Messenger type name differs, YAHOO_ID.
		case CommonDataKinds.Im.PROTOCOL_YAHOO:
			model.setType(Messenger.Type.YAHOO_ID);
			break;
		default:
			throw new MappingFailureException("unkown Im protocolType not supported");
		}

		// A non-null imType must be numeric, or Integer.valueOf throws
		// NumberFormatException.
		if (imType != null) {
			switch (Integer.valueOf(imType)) {
			case CommonDataKinds.Im.TYPE_HOME:
			case CommonDataKinds.Im.TYPE_WORK:
			case CommonDataKinds.Im.TYPE_CUSTOM:
			case CommonDataKinds.Im.TYPE_OTHER:
			}
		}
		return this;
	}
}
