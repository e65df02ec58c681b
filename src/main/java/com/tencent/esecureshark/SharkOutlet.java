/*
 * Implements the shark network callbacks for the app. Most hooks are empty or return fixed values
 * such as 0, null or true. The state it does keep is the GUID, the session id and the encode key,
 * saved into SettingSP preferences and read back through SettingSP getters. Registration data is
 * built fresh on each request by buildRegistInfo, from device queries and from environment values
 * read through PELMELIXContext.
 */
package com.tencent.esecureshark;

import Protocol.MShark.CSRegist;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import ralmevel.model.session.AppInfo;
import ralmevel.model.sp.SettingSP;
import ralmevel.model.util.Logger;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

import pelmelix.common.PELMELIXContext;
import pelmelix.common.module.sdknetpool.sharknetwork.ISharkOutlet;
import pelmelix.common.utils.StringUtil;

public class SharkOutlet implements ISharkOutlet {
	private final String logTag = "SharkOutlet";
	
	/**
	 * Two static lists shared by every instance, each locked on itself when it is cleared.
	 */
	private static ArrayList httpCtList = new ArrayList();
    private static ArrayList tcpCtList = new ArrayList();
	
	@Override
	public void cleanStat() {
		// Each list is locked separately, so another thread can see one list cleared and the other
		// not yet cleared.
		synchronized(httpCtList) {
			httpCtList.clear();
		}
        
        synchronized(tcpCtList) {
        	tcpCtList.clear();
		}
	}

	@Override
	public ArrayList getHttpCTList() {
		return null;
	}

	@Override
	public ArrayList getTcpCTList() {
		return null;
	}

	@Override
	public void init() {
	}

	@Override
	public void onAfterHttpSend(int iRet) {
	}

	@Override
	public void onAfterOpenTcp(int resultCode) {
	}

	@Override
	public void onAfterTcpFirstPkg(int length) {
	}

	@Override
	public void onAfterTcpSend(int iRet) {
	}

	@Override
	public int onGetHash() {
		return 0;
	}

	@Override
	public int onGetHashSeqNo() {
		return 0;
	}

	/**
	 * Leaves the atomic holders untouched, so callers keep whatever values they placed in them
	 * beforehand.
	 */
	@Override
	public void onGetIpList(AtomicLong timeStamp, AtomicReference ipList,
			AtomicReference portList, AtomicReference policyList) {
	}

	/**
	 * Discards the lists; nothing is stored for onGetIpList to return.
	 */
	@Override
	public void onSaveIpListInfo(long updateTime, ArrayList ipList,
			ArrayList portList, ArrayList extIpList) {
	}

	@Override
	public void onTcpConnectTimeMillis(long timeMillis) {
	}

	@Override
	public void onHttpConnectTimeMillis(long timeMillis) {
	}

	@Override
	public void onTcpNoRespData(int num) {
	}

	/*
	 * 间隔时间
	 */
	@Override
	public int onGetIntervalSecond() {
		return 0;
	}

	/*
	 * KeepAlive
	 */
	@Override
	public ArrayList onGetKeepAlivePolicy() {
		return null;
	}

	@Override
	public int onGetKeepAliveTime() {
		return 0;
	}

	/*
	 * PortList
	 */
	@Override
	public ArrayList onGetPortList() {
		return null;
	}

	@Override
	public void onSaveIntervalSecond(int timeSecond) {
	}

	@Override
	public void onSaveKeepAlivePolicy(ArrayList policyList) {
	}

	@Override
	public void onSaveKeepAliveTime(int timeSecond) {
	}

	@Override
	public void onSavePortList(ArrayList portList) {
	}

	@Override
	public boolean isBackProcess() {
		return true;
	}

	@Override
	public void onAfterSharkSend(int iRet) {
	}

	@Override
	public int onGetBuildNo() {
		return 0;
	}

	@Override
	public String onGetEncodeKey() {
		// Reads the key back through SettingSP; onSaveEncodeKey writes it under shark_encode_key.
		return SettingSP.getSharkEncodeKey();
	}

	/*
	 * Guid校验时间
	 */
	@Override
	public long onGetGuidCheckTimeMillis() {
		return 0l;
	}

	@Override
	public String onGetGuidFromPhone() {
		// The phone and SD-card GUID reads both return the single stored GUID, so they always
		// agree.
		return SettingSP.getSharkGuid();
	}

	@Override
	public String onGetGuidFromSdCard() {
		return SettingSP.getSharkGuid();
	}

	@Override
	public long onGetGuidUpdateCheckTimeMillis() {
		return 0l;
	}

	/*
	 * IMSI
	 */
	@Override
	public String onGetImsi() {
		// Same lookup as onGetRealImsi, so both report the same subscriber id.
		return SystemInfo.getSubscriberId(AppInfo.application);
	}

	/**
	 * Builds a registration record from live device state on each call; nothing is cached, so
	 * every caller pays for all the system queries each time.
	 */
	private CSRegist buildRegistInfo() {
		Application context = AppInfo.application;

		long totalSize = 0;

		ArrayList list = new ArrayList(2);
		// getMemoryInfo fills this MemoryInfo in place, and its totalMem is the device RAM in
		// bytes.
		ActivityManager.MemoryInfo ramInfo = new ActivityManager.MemoryInfo();
		((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(ramInfo);
		totalSize = ramInfo.totalMem;
		long sdcard_size = 0;
		long inner_size = 0;
		// A fresh StorageInfo is used for each read, so the inner-storage total cannot
		// carry over from the SD-card read.
		StorageInfo memInfo = new StorageInfo();
		SystemInfo.readSdCardStorage(memInfo);
		sdcard_size = memInfo.totalSize;
		
		memInfo = new StorageInfo();
		SystemInfo.readInnerStorage(memInfo);
		inner_size = memInfo.totalSize;
		String mac = SystemInfo.getMacAddress(context);
		String imsi = SystemInfo.getSubscriberId(context);
		int x = SystemInfo.getScreenWidth(context);
		int y = SystemInfo.getScreenHeight(context);
		// keep the larger side in x and the smaller one in y
		if (x < y) {
			// XOR swap: with x=1080 and y=1920, x becomes 1080^1920, then y becomes 1080 and x
			// becomes 1920, giving the resolution 1920*1080. When both sides are equal, the swap
			// is skipped.
			x = x ^ y;
			y = x ^ y;// min
			x = x ^ y;// max
		}
		CSRegist regInfo = new CSRegist();
		regInfo.imei = SystemInfo.getImei(context);
		regInfo.imsi = imsi;
		regInfo.imsi_2 = "";
		// A null MAC is stored as an empty string.
		regInfo.mac = mac != null ? mac : "";
		regInfo.qq = "0";
		regInfo.phone = "0";
		regInfo.product = PELMELIXContext.getIntFromEnvMap("product");
		regInfo.lc = StringUtil.assertNotNullString(PELMELIXContext.getStrFromEnvMap("lc"));
		regInfo.buildno = PELMELIXContext.getIntFromEnvMap("build");
		regInfo.channelid = StringUtil.assertNotNullString(PELMELIXContext.getStrFromEnvMap("channel"));
		regInfo.platform = 2;
		regInfo.subplatform = PELMELIXContext.getIntFromEnvMap("sub_platform");
		regInfo.isbuildin = true;
		
		// Any Throwable from the context lookup is only logged, so pkgname keeps whatever CSRegist
		// starts with and the record is still returned.
		try {
			regInfo.pkgname = PELMELIXContext.getApplicaionContext().getPackageName();
		} catch (Throwable e) {
			Logger.error(logTag,e.getMessage());
		}

		regInfo.ua = StringUtil.assertNotNullString(SystemInfo.getUserAgent());

		regInfo.sdkver = Build.VERSION.SDK_INT;
		regInfo.androidid = String.valueOf(Build.VERSION.SDK_INT);
		regInfo.lang = 2052;
		regInfo.simnum = 1;
		regInfo.cpu = SystemInfo.getCpuModel();
		// These property reads are stored as returned, without the assertNotNullString wrapping
		// used for the build fields.
		regInfo.cpu_abi2 = SystemInfo
				.getSystemProperty("ro.product.cpu.abi2");
		regInfo.cpufreq = SystemInfo.getCpuMaxFreq();
		regInfo.cpunum = SystemInfo.getCpuCoreCount();
		regInfo.resolution = x + "*" + y;
		regInfo.ram = totalSize;
		regInfo.rom = SystemInfo.getDataStorageSizes()[0];
		regInfo.sdcard = sdcard_size;
		regInfo.inner_storage = inner_size;
		regInfo.build_brand = StringUtil
				.assertNotNullString(SystemInfo.getBuildBrand());
		regInfo.build_version_incremental = StringUtil
				.assertNotNullString(SystemInfo.getBuildVersionIncremental());
		regInfo.build_version_release = StringUtil
				.assertNotNullString(SystemInfo.getBuildVersionRelease());
		regInfo.version = AppInfo.versionName;
		regInfo.extSdkVer = 1;
		regInfo.pkgkey = StringUtil
				.assertNotNullString(PELMELIXContext.getStrFromEnvMap("pkgkey"));
		regInfo.manufactory = android.os.Build.MANUFACTURER;
		regInfo.cam_pix = SystemInfo.getBackCameraPixels();
		regInfo.front_cam_pix = SystemInfo.getFrontCameraPixels();
		regInfo.product_device = SystemInfo.getProductDevice();
		regInfo.product_board = SystemInfo.getProductBoard();
		regInfo.build_product = SystemInfo
				.getSystemProperty("ro.build.product");
		regInfo.rom_fingerprint = SystemInfo
				.getSystemProperty("ro.build.fingerprint");
		regInfo.product_lanuage = SystemInfo
				.getSystemProperty("ro.product.locale.language");// ro.product.locale.language
		regInfo.product_region = SystemInfo
				.getSystemProperty("ro.product.locale.region");// ro.product.locale.region
		regInfo.build_radiover = SystemInfo.getRadioVersion();
		regInfo.board_platform = SystemInfo
				.getSystemProperty("ro.board.platform");
		regInfo.board_platform_mtk = SystemInfo
				.getSystemProperty("ro.mediatek.platform");
		regInfo.screen_pdi = SystemInfo
				.getSystemProperty("ro.sf.lcd_density");// ro.sf.lcd_density
		regInfo.romname = SystemInfo.getSystemProperty("ro.product.name");
		regInfo.romversion = SystemInfo
				.getSystemProperty("ro.build.version.release");// ro.build.version.release
		regInfo.kernel_ver = System.getProperty("os.version");// 系统的内核版本

		// The record reports a single, non-dual SIM setup, in line with the simnum of 1 set above.
		regInfo.isdual = false;
		return regInfo;
	}

	/**
	 * Both GUID info getters build a new record on each call, so the saved and real info have the
	 * same content; onSaveInfoOfGuid stores nothing that could be returned here.
	 */
	@Override
	public CSRegist onGetInfoSavedOfGuid() {
		return buildRegistInfo();
	}

	@Override
	public boolean onGetIsTest() {
		return false;
	}

	@Override
	public int onGetProductId() {
		return 0;
	}

	/*
	 * IMSI 真实的 MCC+MNC+MSN
	 */
	@Override
	public String onGetRealImsi() {
		return SystemInfo.getSubscriberId(AppInfo.application);
	}

	@Override
	public CSRegist onGetRealInfoOfGuid() {
		return buildRegistInfo();
	}

	@Override
	public long onGetRsaTimestamps() {
		return 0;
	}

	@Override
	public String onGetSessionId() {
		return SettingSP.getSharkSessionId();
	}

	/**
	 * The sending-process hooks accept their arguments and ignore them; no result or buffer passed
	 * in is kept.
	 */
	@Override
	public void onPostToSendingProcess(int cmdId, long jobId, int jobType,
			int resultCode, long cost_gt, int cost_time,
			byte[] buf, int length, long conn_start_tm, long conn_end_tm) {
	}

	@Override
	public void onRegToSendingProcess(long nSender, int nJobType, int cmd) {
	}

	@Override
	public void onSaveEncodeKey(String encodeKey) {
		// commit writes synchronously, and its success result is ignored.
		SharedPreferences.Editor prefs = SettingSP.instance.edit();
		prefs.putString("shark_encode_key", encodeKey);
		prefs.commit();
	}

	@Override
	public void onSaveGuidCheckTimeMillis(long timeMillis) {
	}

	@Override
	public void onSaveGuidToPhone(String guid) {
		// Unlike the SD-card path, a null guid is passed straight to the preferences.
		saveGuidToPrefs(guid);
	}

	/**
	 * Logs the GUID, then stores it under shark_guid; the phone and SD-card save callbacks both
	 * end here, so the last save wins.
	 */
	private void saveGuidToPrefs(String guid) {
		Logger.infoWithTag(logTag, "onSaveGuidToPhone() guid: " + guid);
		SharedPreferences.Editor prefs = SettingSP.instance.edit();
		prefs.putString("shark_guid", guid);
		prefs.commit();
	}

	@Override
	public void onSaveGuidToSdCard(String guid) {
		// A null guid is dropped here, leaving any stored GUID in place.
		if (guid != null) {
			saveGuidToPrefs(guid);
		}
	}

	@Override
	public void onSaveGuidUpdateCheckTimeMillis(long timeMillis) {
	}

	@Override
	public void onSaveInfoOfGuid(CSRegist regInfo) {
	}

	@Override
	public void onSaveIsTest(boolean isTest) {

	}

	@Override
	public void onSaveRsaTimestamps(long rsaTimestamps) {

	}

	@Override
	public void onSaveSessionId(String sessionId) {
		// Stored under shark_session_id and read back by onGetSessionId through SettingSP.
		SharedPreferences.Editor prefs = SettingSP.instance.edit();
		prefs.putString("shark_session_id", sessionId);
		prefs.commit();
	}

	/**
	 * 取消Reg Sending Process
	 */
	@Override
	public void onUnregToSendingProcess(int cmdId, int jobType) {
	}

	
}
