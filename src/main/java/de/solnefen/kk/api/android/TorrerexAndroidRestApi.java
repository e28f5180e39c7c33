package de.solnefen.kk.api.android;

import de.solnefen.kid.webservice.model.Contact;
import de.solnefen.kid.webservice.model.rest.ContactSync;
import de.solnefen.kid.webservice.model.rest.UserLogin;
import de.solnefen.kk.api.model.ContactList;
import de.torrerex.exceptions.APIException;
import de.torrerex.exceptions.DeserializationException;
import de.torrerex.helper.HttpHelper;
import de.torrerex.helper.HttpResponseObject;

import java.io.IOException;

import org.apache.http.HttpStatus;
import org.codehaus.jackson.map.ObjectMapper;

/**
 * REST client of the web service. Every path has its own HttpHelper under the base URL, and the
 * session id that authenticate gets travels with the other calls as the JSESSIONID cookie.
 * Failures are thrown unchecked, carrying the cause: an APIException with the HTTP status, the
 * exception HttpHelper stored in Ex, or a DeserializationException for an unreadable body.
 */
public class TorrerexAndroidRestApi {

	private static final String PATH_LOGIN = "login";
	private static final String PATH_LOGOUT = "logout";
	private static final String PATH_CONTACTS_SYNC = "contacts/sync";
	private static final String PATH_CONTACTS_OWN = "contacts/own";
	private static final String PATH_CONTACTS = "contacts";

	private final ObjectMapper _mapper = new ObjectMapper();
	private final HttpHelper _login;
	private final HttpHelper _logout;
	private final HttpHelper _contactsSync;
	private final HttpHelper _contactsOwn;
	private final HttpHelper _contacts;
	private String _sessionId;

	public TorrerexAndroidRestApi(String baseUrl) {
		_login = new HttpHelper(baseUrl + PATH_LOGIN);
		_logout = new HttpHelper(baseUrl + PATH_LOGOUT);
		_contactsSync = new HttpHelper(baseUrl + PATH_CONTACTS_SYNC);
		_contactsOwn = new HttpHelper(baseUrl + PATH_CONTACTS_OWN);
		_contacts = new HttpHelper(baseUrl + PATH_CONTACTS);
	}

	/**
	 * Returns false for wrong credentials (401); on success the session is kept for the other
	 * calls.
	 */
	public Boolean authenticate(UserLogin userLogin) {
		HttpResponseObject rsp;
		try {
			rsp = _login.post(toJson(userLogin));
		} catch (APIException e) {
			throw failure(e);
		}
		if (rsp.StatusCode == HttpStatus.SC_UNAUTHORIZED) {
			readBody(rsp);
			return false;
		}
		check(rsp);
		_sessionId = rsp.getSessionIdFromHeader();
		return true;
	}

	public void logout() {
		try {
			check(_logout.get(_sessionId));
		} catch (APIException e) {
			throw failure(e);
		}
		_sessionId = null;
	}

	public ContactList syncContacts(ContactSync contactSync) {
		try {
			return toContactList(check(_contactsSync.post(toJson(contactSync), _sessionId, true)));
		} catch (APIException e) {
			throw failure(e);
		}
	}

	public ContactList getOwnContact() {
		try {
			return toContactList(check(_contactsOwn.get(_sessionId)));
		} catch (APIException e) {
			throw failure(e);
		}
	}

	public void createOrUpdateContact(Contact contact) {
		try {
			check(_contacts.post(toJson(contact), _sessionId, true));
		} catch (APIException e) {
			throw failure(e);
		}
	}

	/**
	 * Reads the body, which also frees the connection, and throws unless the answer is 200.
	 */
	private String check(HttpResponseObject rsp) {
		if (rsp.Ex != null)
			throw failure(rsp.Ex);
		String body = readBody(rsp);
		if (rsp.StatusCode != HttpStatus.SC_OK)
			throw failure(new APIException(rsp.StatusCode));
		return body;
	}

	private String readBody(HttpResponseObject rsp) {
		return rsp.Data == null ? "" : rsp.convertDataToString();
	}

	private String toJson(Object value) {
		try {
			return _mapper.writeValueAsString(value);
		} catch (IOException e) {
			throw failure(e);
		}
	}

	private ContactList toContactList(String json) {
		ContactList contactList = null;
		Exception cause = null;
		try {
			contactList = _mapper.readValue(json, ContactList.class);
		} catch (IOException e) {
			cause = e;
		}
		if (contactList == null) {
			DeserializationException e = new DeserializationException();
			e.initCause(cause);
			throw failure(e);
		}
		return contactList;
	}

	private static RuntimeException failure(Exception cause) {
		return new RuntimeException(cause.getMessage(), cause);
	}
}
