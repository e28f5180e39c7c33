/*
 * Drives TorrerexAndroidRestApi under Robolectric against one WebServiceStub for the whole class.
 * It covers login, contact sync, updating the own contact, logout, an HTML answer and a stopped
 * server. Before each test, AsyncTask work is run inline and ConnectionManager probes connectivity
 * again, because the probed state and the shared client are static and persist between tests. The
 * stopped-server test creates a new server and probes again in finally, so later tests find a live
 * server.
 */
package de.solnefen.kk.api.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.sun.net.httpserver.HttpServer;

import de.solnefen.kid.webservice.model.Contact;
import de.solnefen.kid.webservice.model.ContactSource;
import de.solnefen.kid.webservice.model.rest.ContactSync;
import de.solnefen.kid.webservice.model.rest.UserLogin;
import de.solnefen.kk.api.model.ContactList;
import de.torrerex.R;
import de.torrerex.exceptions.APIException;
import de.torrerex.exceptions.DeserializationException;
import de.torrerex.factory.KKRestApiFactory;
import de.torrerex.helper.connectivity.ConnectionManager;
import de.torrerex.stub.WebServiceStub;
import de.torrerex.ui.activity.TorrerexApplication;

import java.net.InetAddress;
import java.net.InetSocketAddress;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class TorrerexAndroidRestApiTest {
	private static WebServiceStub server;

	@BeforeClass
	public static void startServer() throws Exception {
		// The account is given as "user:password:full name"; the tests log in with the first two
		// parts and read the third back as the own contact's full name.
		server = new WebServiceStub(80, "demo:secret:Demo User");
	}

	@AfterClass
	public static void stopServer() {
		server.stop();
	}

	@Before
	public void checkConnections() {
		// connectivity checks run at once; static state (the probed state, the shared client) spans tests
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		ConnectionManager.getInstance().checkConnections();
	}

	private static Contact contact(String externalId, String firstName) {
		Contact contact = new Contact();
		contact.setExternalAccountId(externalId);
		contact.setFirstNameValue(firstName);
		return contact;
	}

	/**
	 * Expects the call to throw a RuntimeException that wraps an APIException carrying the same
	 * message. It returns that APIException, and fails with AssertionError if nothing is thrown.
	 */
	private static APIException apiFailure(Runnable call) {
		try {
			call.run();
		} catch (RuntimeException e) {
			assertEquals(e.getCause().getMessage(), e.getMessage());
			return (APIException) e.getCause();
		}
		throw new AssertionError("no failure");
	}

	@Test
	public void sessionFromLoginToLogout() {
		TorrerexAndroidRestApi api = KKRestApiFactory.getNewInstance();
		// A wrong password returns false instead of throwing.
		assertFalse(api.authenticate(new UserLogin("demo", "wrong")));
		assertTrue(api.authenticate(new UserLogin("demo", "secret")));

		ContactSync sync = new ContactSync();
		sync.setSource(new ContactSource());
		ContactList sent = new ContactList();
		sent.add(contact("1", "Anna"));
		sent.add(contact("2", "Ben"));
		sync.setContacts(sent);
		// The returned list keeps the order in which the contacts were sent; the next lines check
		// it both here and on the server side.
		ContactList held = api.syncContacts(sync);
		assertEquals(2, held.size());
		assertEquals("Ben", held.get(1).getFirstNameValue());
		assertEquals("2", server.getContacts("demo").get(1).getExternalAccountId());

		Contact own = api.getOwnContact().get(0);
		assertEquals("Demo User", own.getFullName());
		own.setContactGroupUid("g1");
		// Reading the own contact again shows that the group set here was stored.
		api.createOrUpdateContact(own);
		assertEquals("g1", api.getOwnContact().get(0).getContactGroupUid());

		api.logout();
		// After logout the session is gone, and the call fails with HTTP 401.
		assertEquals(401, apiFailure(api::getOwnContact).getErrorCode());
	}

	@Test
	public void unreadableAnswerFailsWithDeserializationException() throws Exception {
		// A separate server answers every path with 200 and the six bytes "<html>", which cannot
		// be read as the expected response.
		HttpServer html = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		html.createContext("/", exchange -> {
			exchange.sendResponseHeaders(200, 6);
			exchange.getResponseBody().write("<html>".getBytes());
			exchange.close();
		});
		html.start();
		try {
			// The client is built directly, not through the factory, so it talks to this server.
			new TorrerexAndroidRestApi("http://localhost:" + html.getAddress().getPort() + "/").getOwnContact();
			fail();
		} catch (RuntimeException e) {
			assertTrue(e.getCause() instanceof DeserializationException);
			// The message is the localized string error_14.
			assertEquals(TorrerexApplication.getInstance().getString(R.string.error_14), e.getMessage());
		} finally {
			html.stop(0);
		}
	}

	@Test
	public void stoppedServerFailsFastAfterCheck() throws Exception {
		// The connectivity check runs after the stop, so the client sees the server as down.
		server.stop();
		try {
			ConnectionManager.getInstance().checkConnections();
			APIException e = apiFailure(() -> KKRestApiFactory.getNewInstance().authenticate(new UserLogin("demo", "secret")));
			assertEquals(998, e.getErrorCode());
			assertEquals(TorrerexApplication.getInstance().getString(R.string.api_error_101), e.getMessage());
		} finally {
			// The shared static server is recreated and probed, so the following tests work.
			server = new WebServiceStub(80, "demo:secret:Demo User");
			ConnectionManager.getInstance().checkConnections();
		}
	}
}
