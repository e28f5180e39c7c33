/*
 * Builds a DeviceModel from build properties and an optional display size, and works out a device
 * ID through a chain of fallbacks. The chain tries the stored preference, then the serial system
 * property, then ANDROID_ID, and finally a random UUID. Only the UUID is saved, so it is reused on
 * later calls.
 */
package de.torrerex.manager;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import de.torrerex.config.PersistentSharedPreferences;
import de.torrerex.model.android.DeviceModel;
import de.torrerex.model.android.DisplayModel;
import de.torrerex.ui.activity.TorrerexApplication;

import java.lang.reflect.Method;
import java.util.UUID;

public class DeviceDataManager {

	private final Context context;

	private static final long serialVersionUID = 5368906523687770602L;

	public DeviceDataManager(Context context) {
		this.context = context;
	}

	public DeviceModel get() {
		return get(null);
	}

	public DeviceModel get(DisplayModel displayModel) {

		DeviceModel deviceModel = new DeviceModel();
		deviceModel.DeviceId = getDeviceId();

		// The combined OS string looks like "<kernel>-build:<incremental>-api_level:<sdk>".
		deviceModel.OS = System.getProperty("os.version") + "-build:" + Build.VERSION.INCREMENTAL + "-api_level:" + Build.VERSION.SDK; // OS version
		deviceModel.Model = Build.MODEL; // Device model

		// Without a display model, ScreenSize stays unset. With 1080 by 1920 pixels it becomes
		// "1080x1920".
		if (displayModel != null) {
			deviceModel.ScreenSize = String.format("%sx%s", displayModel.WidthPixel, displayModel.HeightPixel);
		}

		return deviceModel;
	}

	/**
	 * Return pseudo unique ID
	 *
	 * @return ID
	 */
	public String getDeviceId() {
		// A stored ID wins, and this is the path a previously generated UUID takes.
		String deviceId = new PersistentSharedPreferences(context).getDeviceId();

		if (TextUtils.isEmpty(deviceId)) {
			try {
				// SystemProperties is reached by reflection, and any failure leaves the ID empty
				// for the next step.
				Class<?> systemProperties = Class.forName("android.os.SystemProperties");
				Method get = systemProperties.getMethod("get", String.class);
				deviceId = (String) get.invoke(systemProperties, "ro.serialno");
			} catch (Exception ignored) {
				ignored.printStackTrace();
			}

		}

		if (TextUtils.isEmpty(deviceId)) {
			try {
				deviceId = Settings.Secure.getString(TorrerexApplication.getInstance().getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
				// This specific ANDROID_ID value is treated as absent. A null result throws on
				// equals, is caught, and also falls through.
				if (deviceId.equals("9774d56d682e549c"))
					deviceId = null;
			} catch (Exception ignored) {
				ignored.printStackTrace();
			}


		}
		if (TextUtils.isEmpty(deviceId)) {
			try {
				PersistentSharedPreferences prefs = new PersistentSharedPreferences(TorrerexApplication.getInstance().getApplicationContext());
				deviceId = prefs.getDeviceId();
				if (TextUtils.isEmpty(deviceId)) {
					// Saved right away, so later calls return the same UUID from the first step.
					deviceId = UUID.randomUUID().toString();
					prefs.setDeviceId(deviceId);
				}

			} catch (Exception ignored) {
				ignored.printStackTrace();
			}

		}

		return deviceId;
	}

}
