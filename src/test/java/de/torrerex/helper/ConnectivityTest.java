/*
 * Tests connectivity detection and IP reporting under Robolectric. setUp binds a listener on
 * loopback port 80 so that reachability probes find a host that answers. It also makes paused
 * AsyncTasks run inline, runs one connection check, and keeps the shadow ConnectivityManager
 * together with its starting active network. Each test swaps the active NetworkInfo through that
 * shadow. tearDown restores the starting network and closes the socket, because every test binds
 * port 80 again. IP settings that a test writes are undone in its finally block so they do not
 * leak into later tests.
 */
package de.torrerex.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import de.torrerex.common.MobileConfigurationManager;
import de.torrerex.common.MobileNetworkInfo;
import de.torrerex.exceptions.NoInternetConnectionException;
import de.torrerex.helper.connectivity.ConnectionManager;
import de.torrerex.helper.connectivity.ConnectivitySpeed;
import de.torrerex.helper.connectivity.ConnectivityType;
import de.torrerex.helper.connectivity.IConnectivityListener;
import de.torrerex.ui.activity.TorrerexApplication;

import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class ConnectivityTest {
	/**
	 * Held open for the whole test; tearDown must close it, or the next setUp cannot bind port 80
	 * again.
	 */
	private ServerSocket port80;
	private ShadowConnectivityManager network;
	/**
	 * Saved so tearDown can undo whatever network a test activates, including a null one.
	 */
	private NetworkInfo defaultNetwork;

	@Before
	public void setUp() throws Exception {
		// port 80 of localhost and www.google.com (hosts file) answers, so the check finds CONNECTED
		port80 = new ServerSocket(80, 50, InetAddress.getLoopbackAddress());
		// Running executor tasks directly makes any AsyncTask work finish before the call that
		// started it returns, so checks and listener callbacks are complete when the assertions
		// run.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		ConnectionManager.getInstance().checkConnections();
		ConnectivityManager cm = (ConnectivityManager) TorrerexApplication.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
		network = shadowOf(cm);
		defaultNetwork = cm.getActiveNetworkInfo();
	}

	@After
	public void tearDown() throws Exception {
		network.setActiveNetworkInfo(defaultNetwork);
		port80.close();
	}

	/**
	 * Makes a connected, available network of the given ConnectivityManager type the active one,
	 * with subtype 0.
	 */
	private void setNetwork(int type) {
		network.setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
	}

	@Test
	public void probeConnectsToPort80OfTheUrlHost() throws Exception {
		ConnectionManager manager = ConnectionManager.getInstance();
		// The port in the URL is not used: the probe succeeds because it connects to port 80 of
		// the URL's host, where setUp listens.
		assertTrue(manager.checkInternetConnection("http://localhost:1/path"));
		// A string that is not a URL yields false instead of an exception.
		assertFalse(manager.checkInternetConnection("no url"));
		// Port 0 lets the system choose a free port; closing the socket leaves a port number that
		// nothing listens on, so the host-and-port overload must report false.
		ServerSocket closed = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
		closed.close();
		assertFalse(manager.checkInternetConnection(InetAddress.getLoopbackAddress(), closed.getLocalPort()));
	}

	@Test
	public void listenersMayUnregisterWhileBeingNotified() {
		final ConnectionManager manager = ConnectionManager.getInstance();
		final List<IConnectivityListener> notified = new ArrayList<IConnectivityListener>();
		IConnectivityListener once = new IConnectivityListener() {
			public void onConnectivityChanged(ConnectivityType type, ConnectivitySpeed speed) {
				notified.add(this);
				manager.unregisterConnectivityListener(this);
			}
		};
		IConnectivityListener always = new IConnectivityListener() {
			public void onConnectivityChanged(ConnectivityType type, ConnectivitySpeed speed) {
				notified.add(this);
			}
		};
		manager.registerConnectivityListener(once);
		manager.registerConnectivityListener(always);
		// Listeners are notified in registration order; once removes itself inside its own
		// callback, and the expected list shows always is still called exactly once afterwards.
		manager.checkConnections();
		// The manager is a singleton, so the listener is removed to keep it out of later tests.
		manager.unregisterConnectivityListener(always);
		assertEquals(Arrays.asList(once, always), notified);
	}

	@Test
	public void withoutNetworkRequestsFailAndThereIsNoIp() throws Exception {
		HttpHelper helper = new HttpHelper("http://localhost/");
		network.setActiveNetworkInfo(null);
		assertFalse(ConnectionHelper.isConnected());
		// Without an active network both helpers report an empty string, not null.
		assertEquals("", ConnectionHelper.getConnectionIp());
		assertEquals("", ConnectionManager.getConnectionIp());
		HttpResponseObject rsp = helper.get();
		// get returns the failure inside the response rather than throwing, and StatusCode stays 0
		// because no request is sent.
		assertTrue(rsp.Ex instanceof NoInternetConnectionException);
		assertEquals(0, rsp.StatusCode);
	}

	@Test
	public void ipIsWifiOrStaticOrTunnelIp() throws Exception {
		File config = new File(MobileConfigurationManager.Directories.CONFIG_FILE_WITH_PATH);
		try {
			// Both IPs are set first, so the network type alone decides which one is reported.
			MobileNetworkInfo.setLocalIp("192.168.0.7");
			MobileNetworkInfo.setTunnelIp("10.8.0.2");
			setNetwork(ConnectivityManager.TYPE_WIFI);
			assertTrue(ConnectionHelper.isConnected());
			assertEquals("192.168.0.7", ConnectionHelper.getConnectionIp());
			assertEquals("192.168.0.7", ConnectionManager.getConnectionIp());
			config.getParentFile().mkdirs();
			// clear drops the cached configuration so the new STATIC_IP is read; on wifi it then
			// replaces the local IP.
			Files.write(config.toPath(), "{\"STATIC_IP\":\"10.0.0.9\"}".getBytes());
			MobileConfigurationManager.clear();
			assertEquals("10.0.0.9", ConnectionHelper.getConnectionIp());
			setNetwork(ConnectivityManager.TYPE_MOBILE);
			// On a mobile network the tunnel IP is reported even though a static IP is configured.
			assertEquals("10.8.0.2", ConnectionHelper.getConnectionIp());
			assertEquals("10.8.0.2", ConnectionManager.getConnectionIp());
		} finally {
			// Deleting the file, clearing the cache again and emptying both IPs leaves the shared
			// static state as other tests expect it.
			config.delete();
			MobileConfigurationManager.clear();
			MobileNetworkInfo.setLocalIp("");
			MobileNetworkInfo.setTunnelIp("");
		}
	}
}
