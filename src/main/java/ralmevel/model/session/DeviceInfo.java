/*
 * Holds the CommonInput header (user, corp, device id, time-zone hour offset, version code,
 * channel) as a singleton that init rebuilds. init computes the static device id and channel once
 * and reuses them on later calls, so a new user or corp changes only the ids. getInstance returns
 * null until init has run, which SessionLoader.loadSession does. The device id comes from stored
 * preferences first, then UserAction.getQIMEI, then a fallback built from Build field lengths.
 */
package ralmevel.model.session;

import android.app.Application;
import android.content.res.AssetManager;
import android.os.Build;

import com.tencent.beacon.event.UserAction;
import com.tencent.esecureshark.MESecure.CommonInput;

import ralmevel.model.sp.AccountSP;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;
import java.util.TimeZone;

public class DeviceInfo {
	private static String cachedDeviceId;
	private static int channel = -1;

	public final CommonInput commonInput;

	private DeviceInfo(int corpId, int userId) {
		// The offset is in whole hours, truncated toward zero: +5:30 is 19800000 ms, then 19800 s,
		// then 5.
		this.commonInput = new CommonInput(userId, corpId, cachedDeviceId,
				TimeZone.getDefault().getRawOffset() / 1000 / 3600, AppInfo.versionCode, channel);
	}

	private static DeviceInfo instance;

	static synchronized void init(final int corpId, final int userId) {
		// An empty cached id is recomputed as well as a null one.
		if (null == cachedDeviceId || cachedDeviceId.isEmpty()) {
			cachedDeviceId = getDeviceId();
		}
		// -1 means not yet read. A failed read stores 0, so the channel is read only once.
		if (0 > channel) {
			channel = readChannel();
		}
		instance = new DeviceInfo(corpId, userId);
	}

	public static synchronized DeviceInfo getInstance() {
		return instance;
	}

	// Reads the CHANNEL value from assets/channel.ini, 0 if absent
	private static int readChannel() {
		int channel = 0;
		Application application = AppInfo.application;
		AssetManager am = application.getAssets();
		try {
			// Lists the asset root and opens channel.ini only if it is present; otherwise the
			// channel stays 0.
			String[] names = am.list("");
			for (String name : names) {
				if (name.equals("channel.ini")) {
					InputStream is = am.open(name);
					Properties properties = new Properties();
					properties.load(is);
					// A missing or non-numeric CHANNEL throws NumberFormatException, which is
					// caught below and leaves the channel at 0.
					channel = Integer.parseInt(properties.getProperty("CHANNEL"));
					is.close();
					properties.clear();
					break;
				}
			}
		} catch (IOException | NumberFormatException e) {
			e.printStackTrace();
		}
		return channel;
	}

	public static String getDeviceId() {
		// Returns the cached id once init has stored it; before that, every call works the id out
		// again.
		if (null != cachedDeviceId) {
			return cachedDeviceId;
		}
		String deviceID = "";
		try {
			deviceID = AccountSP.instance.getString("string_deviceid", "");
			if (null == deviceID || deviceID.isEmpty()) {
				deviceID = UserAction.getQIMEI();
			}
			deviceID = deviceID.replace(" ", "");
			// An id that is empty, or made only of '0' characters once spaces are removed, is
			// replaced by the fallback.
			if (deviceID.replace("0", "").equals("")) {
				deviceID = buildFallbackId();
			}
		} catch (Exception ignore) {
			// Any exception during the lookup also yields the fallback id.
			deviceID = buildFallbackId();
		}
		return deviceID;
	}

	// Pseudo device id made from the lengths of the build properties
	public static String buildFallbackId() {
		// The result is "35" followed by 13 digits, each the length of a Build field modulo 10;
		// for example, BRAND "google" adds 6.
		StringBuilder sb = new StringBuilder(32);
		sb.append("35").append(Build.BOARD.length() % 10).append(Build.BRAND.length() % 10)
				.append(Build.CPU_ABI.length() % 10).append(Build.DEVICE.length() % 10).append(Build.DISPLAY.length() % 10)
				.append(Build.HOST.length() % 10).append(Build.ID.length() % 10).append(Build.MANUFACTURER.length() % 10)
				.append(Build.MODEL.length() % 10).append(Build.PRODUCT.length() % 10).append(Build.TAGS.length() % 10)
				.append(Build.TYPE.length() % 10).append(Build.USER.length() % 10);
		return sb.toString();
	}
}
