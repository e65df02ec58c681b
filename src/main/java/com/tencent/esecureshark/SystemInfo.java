/*
 * Static helpers that read device facts: CPU data from kernel files, identifiers from the
 * telephony and Wi-Fi services, screen, build and camera values, and storage sizes from StatFs.
 * The methods share no state and can be called in any order. Failures are reported differently per
 * method: "N/A", null, an empty string, 0, or a fallback of 1, while the storage readers leave the
 * passed StorageInfo unchanged.
 */
package com.tencent.esecureshark;

import android.content.Context;
import android.hardware.Camera;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.telephony.TelephonyManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;

public class SystemInfo {

	/**
	 * 取CPU最大频率
	 * 
	 * @return CPU最大频率, 失败时返回"N/A"
	 */
	public static String getCpuMaxFreq() {
		String result = "";
		try {
			// Reads the kernel's maximum-frequency value for cpu0 by running cat as a child
			// process and collecting its standard output in 24-byte reads.
			String[] cmd = { "/system/bin/cat",
					"/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq" };
			ProcessBuilder pb = new ProcessBuilder(cmd);
			Process process = pb.start();
			InputStream in = process.getInputStream();
			byte[] re = new byte[24];
			while (in.read(re) != -1) {
				result = result + new String(re);
			}
			in.close();
		} catch (IOException e) {
			e.printStackTrace();
			// Only an IOException, such as cat failing to start, gives "N/A"; the final trim
			// removes the newline the kernel prints after the value.
			result = "N/A";
		}
		return result.trim();
	}

	// 获取CPU型号
	public static String getCpuModel() {
		String path = "/proc/cpuinfo";
		BufferedReader br = null;
		try {
			FileReader fr = new FileReader(path);
			br = new BufferedReader(fr);
			// Only the first line of /proc/cpuinfo is used; splitting on a colon plus whitespace
			// with limit 2 keeps any later colons in the value, e.g. "Processor : ARMv7 rev 1"
			// gives "ARMv7 rev 1".
			String text = br.readLine();
			String[] array = text.split(":\\s+", 2);
			for (int i = 0; i < array.length; i++) {
			}
			return array[1];
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (br != null) {
				try {
					br.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return null;
	}

	// 取数据空间总大小及空闲大小
	public static long[] getDataStorageSizes() {
		long[] dataSizes = new long[2];
		// 数据空间总大小：
		dataSizes[0] = getDataStorageTotal();
		// 数据空间剩余大小：
		File path1 = Environment.getDataDirectory();
		StatFs stat1 = new StatFs(path1.getPath());
		// Both factors are held as long before multiplying, so the product cannot overflow int:
		// 4096-byte blocks times 3,000,000 blocks is 12,288,000,000 bytes.
		long blockSize = stat1.getBlockSize();
		long availableBlocks = stat1.getAvailableBlocks();
		// Index 0 holds the total and index 1 the bytes available to apps, which can be less than
		// the raw free count.
		dataSizes[1] = availableBlocks * blockSize;
		
		return dataSizes;
	}

	// 取机身存储空间大小
	public static long getDataStorageTotal() {
		File path = Environment.getDataDirectory();
		StatFs stat = new StatFs(path.getPath());
		long blockSize = stat.getBlockSize();
		long totalBlocks = stat.getBlockCount();
		return totalBlocks * blockSize;
	}

	// 取IMSI号
	public static String getSubscriberId(Context context) {
		TelephonyManager mTelephonyMgr = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		String subscriberId = mTelephonyMgr.getSubscriberId();
		mTelephonyMgr.getDeviceId();
		return subscriberId;
	}

	/**
	 * Gets the number of cores available in this device, across all processors.
	 * 
	 * @return The number of cores, or 1 if failed to get result
	 */
	public static int getCpuCoreCount() {
		// listFiles returns null when the directory is missing or unreadable, which makes
		// files.length throw, so that case also ends in the fallback of 1.
		try {
			// Get directory containing CPU info
			File dir = new File("/sys/devices/system/cpu/");
			// Filter to only list the devices we care about
			File[] files = dir.listFiles(new CpuFilter());
			// Return the number of cores (virtual CPU devices)
			return files.length;
		} catch (Exception e) {
			// Default to return 1 core
			e.printStackTrace();
			return 1;
		}
	}
	// 取IMEI号, 失败时返回""
	public static String getImei(Context context) {
		try {
			TelephonyManager mTelephonyMgr = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);
			String imei = mTelephonyMgr.getDeviceId();
			// A null device id and a RuntimeException, such as a SecurityException when the
			// phone-state permission is missing, both become an empty string.
			return imei != null ? imei : "";
		} catch (RuntimeException e) {
			return "";
		}
	}

	// 取Wi-Fi网卡MAC地址, 失败时返回null
	public static String getMacAddress(Context context) {
		try {
			WifiManager wifi = (WifiManager) context.getApplicationContext()
					.getSystemService(Context.WIFI_SERVICE);
			return wifi.getConnectionInfo().getMacAddress();
		} catch (RuntimeException e) {
			return null;
		}
	}

	public static int getScreenWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	public static int getScreenHeight(Context context) {
		return context.getResources().getDisplayMetrics().heightPixels;
	}

	public static String getUserAgent() {
		return System.getProperty("http.agent");
	}

	// 读系统属性(android.os.SystemProperties), 失败时返回""
	public static String getSystemProperty(String key) {
		try {
			// SystemProperties is not in the public SDK, so its static get(String) is looked up
			// and invoked by reflection; any lookup or invocation failure returns an empty string.
			Class<?> properties = Class.forName("android.os.SystemProperties");
			Object value = properties.getMethod("get", String.class).invoke(null, key);
			return value != null ? value.toString() : "";
		} catch (Exception e) {
			return "";
		}
	}

	public static String getBuildBrand() {
		return Build.BRAND;
	}

	public static String getBuildVersionIncremental() {
		return Build.VERSION.INCREMENTAL;
	}

	public static String getBuildVersionRelease() {
		return Build.VERSION.RELEASE;
	}

	public static String getProductDevice() {
		return Build.DEVICE;
	}

	public static String getProductBoard() {
		return Build.BOARD;
	}

	public static String getRadioVersion() {
		return Build.getRadioVersion();
	}

	public static long getBackCameraPixels() {
		return getCameraPixels(Camera.CameraInfo.CAMERA_FACING_BACK);
	}

	public static long getFrontCameraPixels() {
		return getCameraPixels(Camera.CameraInfo.CAMERA_FACING_FRONT);
	}

	// 该朝向摄像头的最大拍照像素数, 没有或失败时返回0
	private static long getCameraPixels(int facing) {
		long max = 0;
		try {
			Camera.CameraInfo info = new Camera.CameraInfo();
			// Every camera with the requested facing is opened, so with two back cameras the
			// larger maximum of the two wins.
			for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
				Camera.getCameraInfo(i, info);
				if (info.facing != facing) {
					continue;
				}
				Camera camera = Camera.open(i);
				try {
					for (Camera.Size size : camera.getParameters().getSupportedPictureSizes()) {
						// The cast makes the multiply long; a 4000 x 3000 size gives 12,000,000.
						max = Math.max(max, (long) size.width * size.height);
					}
				} finally {
					// Released in finally so the camera is freed even when reading its parameters
					// throws.
					camera.release();
				}
			}
		} catch (RuntimeException e) {
			// A failure such as Camera.open throwing for a busy camera stops the scan and returns
			// the maximum found so far.
			e.printStackTrace();
		}
		return max;
	}

	// 取SD卡总大小及可用大小, 未挂载时不填
	public static void readSdCardStorage(StorageInfo info) {
		// Any state other than mounted, including read-only, leaves info untouched.
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			readStorage(Environment.getExternalStorageDirectory(), info);
		}
	}

	// 取机身存储总大小及可用大小
	public static void readInnerStorage(StorageInfo info) {
		readStorage(Environment.getDataDirectory(), info);
	}

	private static void readStorage(File path, StorageInfo info) {
		try {
			StatFs stat = new StatFs(path.getPath());
			// The Long variants avoid int truncation on large volumes; if StatFs throws, e.g.
			// IllegalArgumentException for a bad path, the fields keep their earlier values.
			info.totalSize = stat.getBlockCountLong() * stat.getBlockSizeLong();
			info.freeSize = stat.getAvailableBlocksLong() * stat.getBlockSizeLong();
		} catch (RuntimeException e) {
			e.printStackTrace();
		}
	}
}
