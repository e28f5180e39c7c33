/*
 * Calls the static helpers of StringUtils and UrlUtils with small fixed inputs and compares exact
 * results: joining and normalising strings, trimming and rewriting URLs, building and parsing
 * query strings, phone and e-mail link parameters, and a reachability check. The last test starts
 * a JDK HttpServer on a free loopback port whose handler picks a status from the path. It then
 * probes a port that was opened and closed again, so nothing listens there. The tests share no
 * state.
 */
package de.miletra.core.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import de.solnefen.kid.webservice.model.UserEmail;
import de.solnefen.kid.webservice.model.UserPhone;

import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

public class StringUrlUtilsTest {

	@Test
	public void stringAndPathHelpers() {
		// The parts are trimmed before they are joined, so " a " and "b" give "a b".
		assertEquals("a b", StringUtils.concat(" a ", "b", " "));
		// A null part is skipped and leaves no trailing separator.
		assertEquals("a", StringUtils.concat("a", null, " "));
		// The separator that both parts carry at the join is collapsed into one.
		assertEquals("a/b", StringUtils.concatPath("a/", "/b", "/"));
		assertEquals("http://h/x/y", StringUtils.concatUrl("http://h/", "x", "/y"));
		// Accents are dropped, the text is lower-cased, inner runs of spaces shrink to one and the
		// ends are trimmed.
		assertEquals("jose mueller", StringUtils.normalizeSortValue(" José  Müller "));
		// Each umlaut becomes two letters and ß becomes "ss"; an upper-case Ä becomes "Ae".
		assertEquals("Aeassoe", StringUtils.normalizeUmlauts2Ascii("Äaßö"));
		// Lines holding only whitespace are removed, including one that ends in \r\n.
		assertEquals("a\nb", StringUtils.removeEmptyLines("a\n \n\t\r\nb"));
		String sep = File.separator;
		// The input uses the separator that is not the platform's, so the check converts in both
		// directions on Windows and on Unix-like hosts.
		assertEquals("a" + sep + "b", StringUtils.normalizePath(sep.equals("/") ? "a\\b" : "a/b"));
	}

	@Test
	public void urlHelpers() {
		// Runs of spaces become one hyphen, the trailing dot and spaces are dropped, and the
		// umlaut is kept.
		assertEquals("Max-Müller", UrlUtils.toSeoUrl(" Max  Müller. "));
		assertEquals("www.kk.de/x", UrlUtils.normalizeUrl("https://www.kk.de/x"));
		assertEquals("kk.de/a.b", UrlUtils.trimUrl("http://www.a.b.kk.de/a.b", true));
		assertEquals("a.b.kk.de", UrlUtils.trimUrl("www.a.b.kk.de", false));
		// getUrl trims the input and rewrites https to http; null gives the empty string rather
		// than null.
		assertEquals("http://kk.de", UrlUtils.getUrl(" https://kk.de "));
		assertEquals("", UrlUtils.getUrl(null));
		assertEquals("https://kk.de/http://", UrlUtils.getSecureUrl("http://kk.de/http://", true));
		assertEquals("http://kk.de", UrlUtils.getSecureUrl("https://kk.de", false));
		// Any scheme, including one with a plus sign such as svn+ssh, counts as absolute; a path
		// starting with a slash does not.
		assertTrue(UrlUtils.isSecureUrl("https://kk.de") && UrlUtils.isAbsoluteUrl("svn+ssh://h") && !UrlUtils.isAbsoluteUrl("/rel"));
		// Percent escapes and '+' are both decoded, so "%2Fa+b%3Fx%3D1" becomes "/a b?x=1".
		assertEquals("/a b?x=1", UrlUtils.getRedirectUrl("%2Fa+b%3Fx%3D1"));
		assertEquals("/p", UrlUtils.stripPathParameters("/p;jsessionid=1"));
		// A bare '&' is written as "&amp;" for use in HTML.
		assertEquals("a?x=1&amp;y=2", UrlUtils.escapeParameters("a?x=1&y=2"));
		// The trailing dot stays outside the link, and true adds rel="nofollow".
		assertEquals("see <a href=\"http://kk.de/x\" rel=\"nofollow\">http://kk.de/x</a>.", UrlUtils.convertLinks("see http://kk.de/x.", true));
		assertEquals("<a href=\"mailto:a@kk.de\">mailto:a@kk.de</a>", UrlUtils.convertLinks("mailto:a@kk.de", false));
	}

	@Test
	public void queryStrings() {
		// The value is form-encoded (space to '+', '&' to %26), and the first parameter is
		// introduced by '?'.
		String url = UrlUtils.addUrlParameter("http://kk.de/p", "q", "a b&c");
		assertEquals("http://kk.de/p?q=a+b%26c", url);
		// The extra true joins this parameter with "&amp;" instead of '&'.
		url = UrlUtils.addUrlParameter(url, "n", "1", true);
		assertEquals("http://kk.de/p?q=a+b%26c&amp;n=1", url);
		assertTrue(UrlUtils.containsUrlParameter(url, "n") && !UrlUtils.containsUrlParameter(url, "x"));
		// Removing the first parameter makes the next one follow '?' directly.
		assertEquals("http://kk.de/p?n=1", UrlUtils.removeUrlParameter(url, "q"));
		assertEquals("http://kk.de/p?q=a+b%26c", UrlUtils.removeUrlParameter(url, "n"));
		// A blank URL gives "" rather than a URL made only of the parameter.
		assertEquals("", UrlUtils.addUrlParameter(" ", "q", "v"));
		// An empty value still adds "q=".
		assertEquals("http://kk.de/p?q=", UrlUtils.addUrlParameter("http://kk.de/p", "q", ""));

		// LinkedHashMap keeps insertion order, so the expected query string is fixed.
		Map<String, String> params = new LinkedHashMap<String, String>();
		params.put("a", "ä");
		params.put("b", "2");
		// 'ä' is encoded as its two UTF-8 bytes, and true joins pairs with "&amp;".
		assertEquals("?a=%C3%A4&amp;b=2", UrlUtils.toQueryString(params, true));
		assertEquals("?a=%C3%A4&b=2", UrlUtils.toQueryString(params, false));
		// An empty map gives "" with no '?'.
		assertEquals("", UrlUtils.toQueryString(new LinkedHashMap<String, String>(), false));
		// In ISO-8859-1 the same character is one byte, so it gives a single escape.
		assertEquals("%E4", UrlUtils.toUrlParameter("ä", Charset.ISO_8859_1));
		assertNull(UrlUtils.toUrlParameter(" "));

		// Parsing accepts both "&amp;" and '&' as separators. A key with an empty value is stored
		// as null.
		Map<String, String> parsed = UrlUtils.getQueryParameters("a=1&amp;b=&c=3");
		assertEquals("1", parsed.get("a"));
		assertNull(parsed.get("b"));
		assertEquals("3", parsed.get("c"));
		// The query follows '?'. An empty query leaves the URL unchanged.
		assertEquals("http://kk.de?x=1", UrlUtils.getFullUrl(new StringBuffer("http://kk.de"), "x=1"));
		assertEquals("http://kk.de", UrlUtils.getFullUrl("http://kk.de", ""));
	}

	@Test
	public void callSmsAndEmailLinkParameters() {
		UserPhone phone = new UserPhone(null, 3, UserPhone.Type.BUSINESS, UserPhone.ConnectionType.LANDLINE_2, "030", "1");
		Map<String, Object> call = UrlUtils.getCallParameters(phone);
		assertEquals(3, call.get("id"));
		// The call type joins the phone type and the connection type in camel case; the SMS
		// parameters carry only the phone type.
		assertEquals("businessLandline2", call.get("type"));
		assertEquals("business", UrlUtils.getSmsParameters(phone).get("type"));
		// getPhoneType and getConnectionType parse the combined key back into its two enum values.
		assertEquals(UserPhone.Type.BUSINESS, UrlUtils.getPhoneType((String) call.get("type")));
		assertEquals(UserPhone.ConnectionType.LANDLINE_2, UrlUtils.getConnectionType((String) call.get("type")));
		assertEquals(UserPhone.ConnectionType.MOBILE, UrlUtils.getConnectionType("privateMobile"));
		// An unknown prefix yields null. So does a known prefix with an unknown connection part,
		// as with "privateVoip".
		assertNull(UrlUtils.getPhoneType("other"));
		assertNull(UrlUtils.getConnectionType("privateVoip"));

		UserEmail email = new UserEmail(UserEmail.Type.PRIVATE);
		email.setUserId(4);
		Map<String, Object> mail = UrlUtils.getEmailParameters(email);
		assertEquals(4, mail.get("id"));
		assertEquals("private", mail.get("type"));
		// getEmailType accepts both the "Email"-suffixed form and the bare type name.
		assertEquals(UserEmail.Type.PRIVATE, UrlUtils.getEmailType("privateEmail"));
		assertEquals(UserEmail.Type.BUSINESS, UrlUtils.getEmailType("business"));
		assertNull(UrlUtils.getEmailType("work"));
	}

	@Test
	public void httpNotFoundAgainstLocalServer() throws Exception {
		// Port 0 picks a free port; backlog 0 leaves the system default.
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/", new HttpHandler() {
			public void handle(HttpExchange ex) throws java.io.IOException {
				String path = ex.getRequestURI().getPath();
				boolean head = "HEAD".equals(ex.getRequestMethod());
				// /ok gives 200, /nohead gives 500 for HEAD but 200 for other methods, /broken
				// gives 500, /moved gives 301, and every other path gives 404.
				int status = path.equals("/ok") ? 200 : path.equals("/nohead") ? (head ? 500 : 200)
						: path.equals("/broken") ? 500 : path.equals("/moved") ? 301 : 404;
				if (status == 301) {
					// The Location header is built from the Host header, so the redirect points
					// back to this server.
					ex.getResponseHeaders().add("Location", "http://" + ex.getRequestHeaders().getFirst("Host") + "/ok");
				}
				// A length of -1 sends no response body.
				ex.sendResponseHeaders(status, -1);
				ex.close();
			}
		});
		server.start();
		String base = "http://127.0.0.1:" + server.getAddress().getPort();
		try {
			assertFalse(UrlUtils.httpNotFound(base + "/ok"));
			assertTrue(UrlUtils.httpNotFound(base + "/missing"));
			// A false result here shows that httpNotFound tries a request other than HEAD once
			// HEAD fails.
			assertFalse(UrlUtils.httpNotFound(base + "/nohead"));
			assertTrue(UrlUtils.httpNotFound(base + "/broken"));
			// A 301 is not reported as not found.
			assertFalse(UrlUtils.httpNotFound(base + "/moved"));
		} finally {
			// Stopping in finally frees the port even when an assertion fails.
			server.stop(0);
		}
		// Binding and then closing yields a port with nothing listening, so the connection fails
		// and counts as not found.
		ServerSocket closed = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
		int port = closed.getLocalPort();
		closed.close();
		assertTrue(UrlUtils.httpNotFound("http://127.0.0.1:" + port + "/"));
	}
}
