/*
 * Checks the device data the app keeps: configured properties and the version text, and the local
 * and tunnel IPs that MobileNetworkInfo stores, which a configuration file can override. It also
 * checks that the device id stays stable and how the screen size is reported in pixels.
 * MobileNetworkInfo caches its data in a static field, so the tests null that field by reflection
 * to force a fresh read. They call MobileConfigurationManager.clear after every change to the
 * config file so the file is read again.
 */
package de.torrerex.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;

import de.torrerex.common.MobileConfigurationManager;
import de.torrerex.common.MobileNetworkInfo;
import de.torrerex.config.AppProperties;
import de.torrerex.config.PropKey;
import de.torrerex.model.android.DisplayModel;
import de.torrerex.ui.activity.MainActivity;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class DeviceDataTest {
	private final Application app = RuntimeEnvironment.getApplication();

	@Test
	public void propertiesAndVersionInformation() {
		assertEquals("http://localhost/", AppProperties.getProperty(PropKey.Misc.baseUrl));
		// Account type and auth token type are configured to the same value.
		assertEquals(AppProperties.getProperty(PropKey.Authenticator.accountType), AppProperties.getProperty(PropKey.Authenticator.authTokenType));
		// application.live.properties, the last file, wins
		assertEquals("Android version: 1.0-1\nApp version: 1.0\nBuild: 1-main\nBuild profile: live", AppProperties.getVersionInformation(app));
	}

	@Test
	public void networkInfoIsStoredAndStaticIpOverridesLocalIp() throws Exception {
		// Clearing both caches first means the setters start from no loaded state.
		ReflectionHelpers.setStaticField(MobileNetworkInfo.class, "_networkInfo", null);
		MobileConfigurationManager.clear();
		MobileNetworkInfo.setLocalIp("192.168.1.5");
		MobileNetworkInfo.setTunnelIp("10.8.0.2");
		// a new process reads them back from the preferences
		ReflectionHelpers.setStaticField(MobileNetworkInfo.class, "_networkInfo", null);
		assertEquals("192.168.1.5", MobileNetworkInfo.getLocalIp());
		assertEquals("10.8.0.2", MobileNetworkInfo.getTunnelIp());

		File config = new File(MobileConfigurationManager.Directories.CONFIG_FILE_WITH_PATH);
		config.getParentFile().mkdirs();
		// Whitespace inside the JSON is accepted, and the file's STATIC_IP overrides the stored
		// local IP.
		Files.write(config.toPath(), "{\"STATIC_IP\":\n\"10.0.0.9\"}".getBytes("UTF-8"));
		MobileConfigurationManager.clear();
		try {
			assertEquals("10.0.0.9", MobileNetworkInfo.getLocalIp());
			// a malformed file leaves the defaults
			Files.write(config.toPath(), "{\"STATIC_IP\":".getBytes("UTF-8"));
			MobileConfigurationManager.clear();
			// With the file unreadable, the stored local IP is reported again.
			assertEquals("192.168.1.5", MobileNetworkInfo.getLocalIp());
		} finally {
			config.delete();
			MobileConfigurationManager.clear();
			// Nulled once more so a value cached while the file existed does not reach other
			// tests.
			ReflectionHelpers.setStaticField(MobileNetworkInfo.class, "_networkInfo", null);
		}
	}

	@Test
	public void deviceIdStaysTheSame() {
		String id = new DeviceDataManager(app).getDeviceId();
		assertFalse(id.isEmpty());
		// A second manager returns the same id, so the id does not depend on the instance.
		assertEquals(id, new DeviceDataManager(app).getDeviceId());
	}

	@Test
	@Config(qualifiers = "w360dp-h640dp-xxhdpi")
	public void screenSizeIsWidthByHeight() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// xxhdpi scales by 3, so 360 by 640 dp gives 1080 by 1920 pixels, written width first.
		assertEquals("1080x1920", new DeviceDataManager(activity).get(new DisplayModel(activity)).ScreenSize);
	}
}
