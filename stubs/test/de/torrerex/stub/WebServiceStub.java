/*
 * Handles every request in one synchronized handle() that routes on method and path, so calls
 * never overlap; accounts and sessions live only in the two in-memory maps of an instance, and a
 * request body Jackson cannot read is answered with 400.
 */
package de.torrerex.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import de.solnefen.kid.webservice.model.Contact;
import de.solnefen.kid.webservice.model.rest.ContactSync;
import de.solnefen.kid.webservice.model.rest.UserLogin;
import de.solnefen.kk.api.model.ContactList;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

import org.codehaus.jackson.map.ObjectMapper;

/**
 * Stand-in for the web service the app syncs with. It serves the REST contract of the client
 * (POST login, GET logout, POST contacts/sync, GET contacts/own, POST contacts) from memory on
 * 127.0.0.1, for the users given at start as "name:password[:First Last]". Every call but login and
 * logout needs the session cookie that login sets.
 */
public class WebServiceStub implements HttpHandler {

	private static class Account {
		String password;
		Contact own = new Contact();
		List<Contact> contacts = new ArrayList<>();
	}

	private final ObjectMapper _mapper = new ObjectMapper();
	private final Map<String, Account> _accounts = new HashMap<>();
	private final Map<String, String> _sessions = new HashMap<>();
	private final HttpServer _server;

	public WebServiceStub(int port, String... users) throws IOException {
		for (String user : users) {
			String[] parts = user.split(":", 3);
			String[] names = (parts.length > 2 ? parts[2] : parts[0]).split(" ", 2);
			Account account = new Account();
			account.password = parts[1];
			account.own.setKey(UUID.randomUUID().toString());
			account.own.setType(Contact.Type.OWN);
			account.own.setFirstNameValue(names[0]);
			if (names.length > 1)
				account.own.setLastNameValue(names[1]);
			_accounts.put(parts[0], account);
		}
		_server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		_server.createContext("/", this);
		_server.start();
	}

	public void stop() {
		_server.stop(0);
	}

	public synchronized List<Contact> getContacts(String user) {
		return new ArrayList<>(_accounts.get(user).contacts);
	}

	@Override
	public synchronized void handle(HttpExchange exchange) throws IOException {
		String call = exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath();
		Object answer = null;
		int status = 200;
		try {
			if (call.equals("POST /login")) {
				UserLogin login = _mapper.readValue(exchange.getRequestBody(), UserLogin.class);
				Account account = _accounts.get(login.getUsername());
				if (account != null && account.password.equals(login.getPassword())) {
					String sessionId = UUID.randomUUID().toString().replace("-", "");
					_sessions.put(sessionId, login.getUsername());
					exchange.getResponseHeaders().add("Set-Cookie", "JSESSIONID=" + sessionId + "; Path=/");
				} else
					status = 401;
			} else if (call.equals("GET /logout"))
				// Ends the session if there is one; logging out twice is no error.
				_sessions.remove(sessionId(exchange));
			else {
				Account account = _accounts.get(_sessions.get(sessionId(exchange)));
				if (account == null)
					status = 401;
				else if (call.equals("POST /contacts/sync")) {
					ContactSync sync = _mapper.readValue(exchange.getRequestBody(), ContactSync.class);
					for (Contact contact : sync.getContacts())
						merge(account, contact);
					answer = toList(account.contacts);
				} else if (call.equals("GET /contacts/own"))
					answer = toList(List.of(account.own));
				else if (call.equals("POST /contacts")) {
					Contact contact = _mapper.readValue(exchange.getRequestBody(), Contact.class);
					if (account.own.getKey().equals(contact.getKey()))
						account.own = contact;
					else
						createOrUpdate(account, contact);
				} else
					status = 404;
			}
		} catch (IOException e) {
			status = 400;
		}
		byte[] body = answer == null ? new byte[0] : _mapper.writeValueAsBytes(answer);
		exchange.getResponseHeaders().add("Content-Type", "application/json;charset=UTF-8");
		exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	/**
	 * A sent contact replaces the held one with the same externalAccountId or contactGroupUid.
	 */
	private void merge(Account account, Contact contact) {
		for (int i = 0; i < account.contacts.size(); i++) {
			Contact held = account.contacts.get(i);
			if ((contact.getExternalAccountId() != null && contact.getExternalAccountId().equals(held.getExternalAccountId()))
					|| (contact.getContactGroupUid() != null && contact.getContactGroupUid().equals(held.getContactGroupUid()))) {
				if (contact.getKey() == null)
					contact.setKey(held.getKey());
				account.contacts.set(i, contact);
				return;
			}
		}
		createOrUpdate(account, contact);
	}

	private void createOrUpdate(Account account, Contact contact) {
		if (contact.getKey() != null)
			for (int i = 0; i < account.contacts.size(); i++)
				if (contact.getKey().equals(account.contacts.get(i).getKey())) {
					account.contacts.set(i, contact);
					return;
				}
		if (contact.getKey() == null)
			contact.setKey(UUID.randomUUID().toString());
		account.contacts.add(contact);
	}

	private static ContactList toList(List<Contact> contacts) {
		ContactList list = new ContactList();
		list.addAll(contacts);
		return list;
	}

	private static String sessionId(HttpExchange exchange) {
		String cookies = Objects.toString(exchange.getRequestHeaders().getFirst("Cookie"), "");
		for (String cookie : cookies.split(";")) {
			String[] pair = cookie.trim().split("=", 2);
			if (pair.length == 2 && pair[0].equals("JSESSIONID"))
				return pair[1];
		}
		return null;
	}

	public static void main(String[] args) throws IOException {
		String[] users = new String[args.length - 1];
		System.arraycopy(args, 1, users, 0, users.length);
		new WebServiceStub(Integer.parseInt(args[0]), users);
		System.out.println("WebServiceStub listening on 127.0.0.1:" + args[0]);
	}
}
