package de.torrerex.helper;

import android.net.http.AndroidHttpClient;
import android.text.TextUtils;

import de.torrerex.exceptions.APIException;
import de.torrerex.exceptions.MobileIsNotRespondingException;
import de.torrerex.exceptions.NoInternetConnectionException;
import de.torrerex.helper.connectivity.ConnectionManager;
import de.torrerex.helper.connectivity.ConnectivitySpeed;
import de.torrerex.helper.connectivity.ConnectivityType;
import de.torrerex.helper.connectivity.IConnectivityListener;

import java.io.IOException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.URI;
import java.net.URISyntaxException;
import java.nio.charset.UnsupportedCharsetException;
import java.util.concurrent.TimeoutException;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.conn.HttpHostConnectException;
import org.apache.http.entity.StringEntity;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.protocol.HTTP;

/**
 * Wraps one AndroidHttpClient for a single base URL. Each instance registers with
 * ConnectionManager and caches the latest connectivity it reports.
 */
public class HttpHelper implements IConnectivityListener {

	public static final int LONG_CONNECTION_TIMEOUT = 60000;
	public static final int SHORT_CONNECTION_TIMEOUT = 30000;
	/**
	 * These are static and shared by all instances. onConnectivityChanged sets them, but they
	 * reach only helpers created afterwards, because the constructor copies them into the client.
	 */
	private static int CONNECTION_TIMEOUT_IN_MILISECONDS = LONG_CONNECTION_TIMEOUT;
	private static int SOCKET_TIMEOUT_IN_MILISECONDS = CONNECTION_TIMEOUT_IN_MILISECONDS;
	private ConnectivityType _currentConnectivityType = ConnectionManager.getInstance().getCurrentConnectivityType();
	private ConnectivitySpeed _currentConnectivitySpeed = ConnectionManager.getInstance().getCurrentConnectivitySpeed();
	/**
	 * Counts null responses over the whole life of the instance and is never reset.
	 */
	private int reTryCount = 0;
	String _baseUrl;
	AndroidHttpClient _client;

	public HttpHelper(String url, int connectionTimeout, int socketTimeout) {

		ConnectionManager.getInstance().registerConnectivityListener(this);
		_baseUrl = url;
		_client = AndroidHttpClient.newInstance("Android");
		HttpConnectionParams
				.setConnectionTimeout(_client.getParams(), connectionTimeout);
		HttpConnectionParams.setSoTimeout(_client.getParams(), socketTimeout);
		HttpConnectionParams.setSocketBufferSize(_client.getParams(), 8192);
	}

	// current default timeouts, adjusted on connectivity changes
	public HttpHelper(String url) {
		this(url, CONNECTION_TIMEOUT_IN_MILISECONDS,
				SOCKET_TIMEOUT_IN_MILISECONDS);
	}

	/**
	 * After closing, requests on this instance end with a NullPointerException stored in Ex.
	 */
	public void closeConnection() {
		if (_client != null) {
			_client.close();
			_client = null;
		}
	}

	public HttpResponseObject get() throws APIException {
		return this.get(true);
	}

	/**
	 * 
	 * @param sessionId
	 *        SessionId for session cookie
	 * @return the response of the HTTP-Request 
	 * @throws APIException 
	 */
	public HttpResponseObject get(String sessionId) throws APIException
	{
		HttpGet hg = new HttpGet();
		hg.setHeader("Content-type",
				"application/json;charset=UTF-8");
		// A null sessionId is sent as JSESSIONID=null.
		hg.setHeader("Cookie", "JSESSIONID="+sessionId);
		return execute(hg, true);
	}

	public HttpResponseObject get(boolean retry) throws APIException {
		HttpGet hg = new HttpGet();
		return execute(hg, retry);
	}

	public HttpResponseObject post() throws APIException {
		// Sends an empty body with retry enabled.
		return this.post(""); 
	}

	/**
	 * 
	 * @param jsonData
	 *        Post data
	 * @param retry
	 *        should we retry the request after a failure
	 * @return the response of the HTTP-Request 
	 * @throws APIException 
	 */
	public HttpResponseObject post(String jsonData, boolean retry) throws APIException{
		HttpResponseObject result;
		// An encoding failure is returned in Ex, not thrown.
		try {
			StringEntity hc = new StringEntity(jsonData, HTTP.UTF_8);
			result = post(hc, retry);
		} catch (UnsupportedCharsetException e) {
			e.printStackTrace();
			result = new HttpResponseObject();
			result.Ex = e;
		}
		return result;
	}
	
	/**
	 * 
	 * @param jsonData
	 *        Post data
	 * @param sessionId
	 * 		  SessionId for send in session cookie.
	 * @param retry
	 *        should we retry the request after a failure
	 * @return the response of the HTTP-Request
	 * @throws APIException
	 */
	public HttpResponseObject post(String jsonData, String sessionId, boolean retry) throws APIException
	{
		HttpResponseObject result;
		try {
			StringEntity hc = new StringEntity(jsonData, HTTP.UTF_8);
			result = post(hc, sessionId, retry);
		} catch (UnsupportedCharsetException e) {
			e.printStackTrace();
			result = new HttpResponseObject();
			result.Ex = e;
		}
		return result;
	}
	
	public HttpResponseObject post(String jsonData) throws APIException {
		return this.post(jsonData, true);
	}

	/**
	 * 
	 * @param hc
	 * 		 Entity for POST-Request's body
	 * @return HttpResponseObject
	 * @throws APIException 
	 */
	private HttpResponseObject post(HttpEntity hc) throws APIException {
		return this.post(hc, true);
	}

	private HttpResponseObject post(HttpEntity hc, boolean retry) throws APIException {
		HttpPost hp = new HttpPost();
		addJsonHeaders(hp);
		hp.setEntity(hc);
		return this.execute(hp, retry);
	}
	
	private HttpResponseObject post(HttpEntity hc, String sessionId, boolean retry) throws APIException
	{
		HttpPost hp = new HttpPost();
		addJsonHeaders(hp, sessionId);
		hp.setEntity(hc);
		return this.execute(hp, retry);
		
	}

	/**
	 * 
	 * @param hr
	 * 		 Http Request "POST" or "GET"
	 * @param retry
	 * 		 should we retry the request after a failure
	 * @return HttpResponseObject
	 * @throws APIException 
	 */
	private HttpResponseObject execute(HttpRequestBase hr, boolean retry) throws APIException {
		// The cached type decides whether to fail at once. The manager's current type picks the
		// code: 999 for HOST_NOT_REACHABLE, 998 otherwise.
		if (_currentConnectivityType == ConnectivityType.INTERNET_NOT_REACHABLE
				|| _currentConnectivityType == ConnectivityType.HOST_NOT_REACHABLE) {
			if (ConnectionManager.getInstance().getCurrentConnectivityType() == ConnectivityType.HOST_NOT_REACHABLE) {
				throw new APIException(999);
			} else {
				throw new APIException(998);
			}

		}

		HttpResponseObject result = new HttpResponseObject();
		if (!ConnectionHelper.isConnected()) {
			result.Ex = new NoInternetConnectionException();
		} else {

			String calledUrl = "";
			try {
				calledUrl = refreshUrl();
			} catch (Exception e1) {
				e1.printStackTrace();
				result.Ex = e1;
			}

			// A null or empty URL sends nothing. The result then has StatusCode 0 and, unless
			// refreshUrl threw, a null Ex.
			if (!TextUtils.isEmpty(calledUrl)) {
				
				try {
					hr.setURI(new URI(calledUrl));
					HttpResponse rsp = _client.execute(hr);

					if (rsp != null) {
						HttpEntity entity = rsp.getEntity();
						if (entity != null) {
							// Data is the entity's live stream, so the caller must read and close
							// it.
							result.Data = entity.getContent();
						}
						result.StatusCode = rsp.getStatusLine().getStatusCode();
						result.StatusText = rsp.getStatusLine()
								.getReasonPhrase();
						// Keeps the Set-Cookie header's value, or null when the response has none.
						result.Header = rsp.containsHeader("Set-Cookie") ? rsp.getFirstHeader("Set-Cookie").getValue() : null;

					} else {
						// This allows at most three attempts per instance, not per call, and then
						// throws TimeoutException, which the last catch stores in Ex. The
						// recursive result replaces this one.
						reTryCount++;
						if (reTryCount < 3 && retry)
							result = this.execute(hr, retry);
						else
							throw new TimeoutException();
					}
				} catch (URISyntaxException e) {
					e.printStackTrace();
					result.Ex = e;
				} catch (ClientProtocolException e) {
					e.printStackTrace();
					result.Ex = e;
				} catch (HttpHostConnectException e) {
					// if no connection could be made we retry once if allowed
					if (retry) {
						// reExecute turns retry off, so this adds one attempt at most. When retry
						// is false, the exception is kept in Ex.
						try {
							result = this.reExecute(hr);
						} catch (MobileIsNotRespondingException e1) {
							e1.printStackTrace();
							result.Ex = e1;
						}
					} else {
						result.Ex = e;
					}
				} catch (ConnectTimeoutException e) {
					// if timeout occure first we do a retry if allowed.
					e.printStackTrace();
					// When no retry is allowed, a timeout becomes MobileIsNotRespondingException.
					if (retry) {
						try {
							result = this.reExecute(hr);
						} catch (MobileIsNotRespondingException e1) {
							result.Ex = e1;
						}
					} else {
						result.Ex = new MobileIsNotRespondingException();
					}

				} catch (SocketTimeoutException e) {
					e.printStackTrace();
					if (retry) {
						try {
							result = this.reExecute(hr);
						} catch (MobileIsNotRespondingException e1) {
							result.Ex = e1;
						}
					} else {
						result.Ex = new MobileIsNotRespondingException();
					}
				} catch (SocketException e) {
					// HttpHostConnectException and both timeout exceptions are subtypes of
					// SocketException or IOException, so their catches must stay above these.
					e.printStackTrace();
					result.Ex = e;
				} catch (IOException e) {
					e.printStackTrace();
					result.Ex = e;
				} catch (Exception e) {
					e.printStackTrace();
					result.Ex = e;
				}
			}
		}

		return result;
	}

	/**
	 * 
	 * @param hr
	 * 		 Http Request "POST" or "GET"
	 * @return HttpResponseObject
	 * @throws MobileIsNotRespondingException 
	 * @throws APIException 
	 */
	private HttpResponseObject reExecute(HttpRequestBase hr)
			throws MobileIsNotRespondingException, APIException {
		// retry is false here, so a second failure is reported, not retried again.
		return execute(hr, false);
	}

	private String refreshUrl() {

		return _baseUrl;
	}

	/**
	 * Set the header data for the POST-Request 
	 * @param hrb 
	 * 		gets set to the header
	 */
	private void addJsonHeaders(HttpRequestBase hrb) {

		hrb.setHeader("Content-type",
				"application/json;charset=UTF-8");
	}
	
	private void addJsonHeaders(HttpRequestBase hrb, String sessionId)
	{
		hrb.setHeader("Content-type",
				"application/json;charset=UTF-8");
		hrb.setHeader("Cookie", "JSESSIONID="+sessionId);
	}

	@Override
	public void onConnectivityChanged(ConnectivityType connectivityType,
			ConnectivitySpeed connectivitySpeed) {

		_currentConnectivitySpeed = connectivitySpeed;
		// execute checks this cached type before every request.
		_currentConnectivityType = connectivityType;

		// FAST shortens both default timeouts to 30 s, and any other speed restores 60 s. Existing
		// clients keep their timeouts.
		if (connectivitySpeed == ConnectivitySpeed.FAST)
			CONNECTION_TIMEOUT_IN_MILISECONDS = SHORT_CONNECTION_TIMEOUT;
		else
			CONNECTION_TIMEOUT_IN_MILISECONDS = LONG_CONNECTION_TIMEOUT;

		SOCKET_TIMEOUT_IN_MILISECONDS = CONNECTION_TIMEOUT_IN_MILISECONDS;
	}

}
