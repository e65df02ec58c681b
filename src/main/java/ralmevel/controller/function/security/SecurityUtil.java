/*
 * Static helpers behind the security checks. getSecurityStatus combines a stored app-lock setting
 * with a root check. scanQqProcesses looks up one fixed package through findQqPackage, tests its
 * version against 5.1.0 with isVersionAtLeast, and matches that package's process names against
 * the running processes. scanQqProcesses, findQqPackage and openQqDownloadPage use
 * AppInfo.application as their Context, so it must be set before they are called.
 */
package ralmevel.controller.function.security;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.net.Uri;

import ralmevel.model.session.AppInfo;
import ralmevel.model.sp.SettingSP;
import ralmevel.model.sp.SpDefaults;
import ralmevel.model.util.ListUtil;

import java.io.File;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 安全检查的工具类
 */
public class SecurityUtil {
	/**
	 * 获取安全环境
	 */
	public static SecurityStatus getSecurityStatus() {
		// App lock counts as enabled when the value read under int_applock_time differs from
		// SpDefaults.invalidId, the default passed to getInt.
		boolean isLock = SettingSP.instance.getInt("int_applock_time", SpDefaults.invalidId) != SpDefaults.invalidId;
		boolean rooted = isDeviceRooted();
		SecurityStatus securityStatus = new SecurityStatus(isLock, rooted);
		return securityStatus;
	}

	public static ScanResult2 scanQqProcesses() {
		ScanResult2 scanResult = null;

		InstalledAppInfo qqInfo = findQqPackage();
		if (qqInfo != null) {
			// 版本检查
			boolean supported = isVersionAtLeast(qqInfo.versionName, "5.1.0");

			// 进程扫描
			Set processNames = qqInfo.processNames;// 应用里所有的ProcessName集合
			ActivityManager manager = (ActivityManager) AppInfo.application.getSystemService(Context.ACTIVITY_SERVICE);
			boolean hasRunningQQApp = false;
			// One match is enough: the loop stops at the first running process whose name is in
			// the package's process set.
			for (ActivityManager.RunningAppProcessInfo appProcess : manager.getRunningAppProcesses()) {
				if (processNames.contains(appProcess.processName)) {
					hasRunningQQApp = true;
					break;
				}
			}
			VersionCheckResult versionCheck = new VersionCheckResult(qqInfo.versionName, "5.1.0", supported);
			// Installed is true on this path, and the same running flag fills both qqRunning and
			// qqInForeground; no separate foreground check is made.
			scanResult = new ScanResult2(qqInfo, true, versionCheck, hasRunningQQApp, hasRunningQQApp);
		} else {
			// When the package is absent, qqInfo and versionCheck are null and every flag is
			// false; ScanResult2.equals and VersionCheckResult.isSameResult accept those nulls.
			scanResult = new ScanResult2(null, false, null, false, false);
		}

		return scanResult;
	}

	/**
	 * 判断是否满足最低安装要求
	 * 
	 * @param version
	 *           版本号 示例：6.1.2
	 * @param minVersion
	 *           最低版本号 示例：5.1.0
	 * 
	 */
	public static boolean isVersionAtLeast(String version, String minVersion) {
		// Dots are removed and the rest is parsed as one integer. For example, "6.1.2" becomes 612
		// and "5.1.0" becomes 510, and 612 >= 510 gives true. A null or non-numeric version such
		// as "6.1.2-beta" throws inside the try and yields false. minVersion is parsed outside the
		// try, so a bad minimum throws to the caller.
		Integer versioNum = null;
		try {
			versioNum = Integer.valueOf(version.replace(".", ""));
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		Integer minimum = Integer.valueOf(minVersion.replace(".", ""));
		return versioNum >= minimum;
	}

	/**
	 * 打开安全应用的下载页面
	 */
	public static void openQqDownloadPage() {
		// The channel id is appended as a query parameter to the fixed page address.
		int channelId = 78006;
		String url = "http://misc.wcd.qq.com/app?packageName=com.tencent.qqpimsecure&channelId=" + channelId;
		Uri uri = Uri.parse(url);
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		// FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from the application
		// context, which is not an Activity and has no task of its own.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		AppInfo.application.startActivity(intent);
	}

	/**
	 * 监测设备是否Root
	 */
	public static boolean isDeviceRooted() {
		// Root is inferred only from an su file existing at one of these fixed paths. The first
		// hit returns true and no hit returns false; nothing is executed.
		String[] SU_COMMANDS = { "/system/bin/su", "/system/xbin/su", "/system/sbin/su", "/sbin/su", "/vendor/bin/su" };

		for (String command : SU_COMMANDS) {
			if (new File(command).exists()) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Returns null when the package is not installed. Otherwise it gathers the version name, the
	 * launch intent and the names of every process the package's components run in.
	 */
	private static InstalledAppInfo findQqPackage() {
		InstalledAppInfo appInfo = null;
		PackageManager pm = AppInfo.application.getPackageManager();// 获取包管理器;

		PackageInfo targetPkg = null;
		// These flags make getInstalledPackages fill the activities, receivers, providers and
		// services arrays read below; without them those arrays stay null and only the default
		// process would be collected.
		int flags = PackageManager.GET_ACTIVITIES + PackageManager.GET_RECEIVERS + PackageManager.GET_PROVIDERS + PackageManager.GET_SERVICES;// 应用里大组件信息;

		List<PackageInfo> installedPkgs = pm.getInstalledPackages(flags);
		for (PackageInfo pkg : installedPkgs) {
			if ("com.tencent.qqpimsecure".equals(pkg.packageName)) {
				targetPkg = pkg;
				break;
			}
		}
		if (targetPkg != null) {
			String versionName = targetPkg.versionName;
			// 找到默认LaunchActivity
			Intent launchIntent = new Intent(Intent.ACTION_MAIN);
			launchIntent.addCategory(Intent.CATEGORY_LAUNCHER);
			launchIntent.setPackage(targetPkg.packageName);

			List<ResolveInfo> resolves = pm.queryIntentActivities(launchIntent, 0);// 获取符合这个意图的Activity
			// The launcher query is swapped for an explicit component intent to the first match.
			// With no launcher activity, launchIntent ends up null, so
			// InstalledAppInfo.launchIntent may be null.
			if (!ListUtil.isEmpty(resolves)) {
				ActivityInfo mainActivity = resolves.get(0).activityInfo;
				String packageName = mainActivity.packageName;
				String className = mainActivity.name;
				launchIntent = new Intent();
				launchIntent.setComponent(new ComponentName(packageName, className));
			} else {
				launchIntent = null;
			}

			// 收集应用、Activity、Service、Receiver、Provider 所在的进程名
			Set processNames = new HashSet();
			// The application's default process is always in the set. A component's process is
			// added only when it differs from that default, and the HashSet drops repeats among
			// the components.
			String processName = targetPkg.applicationInfo.processName.intern();// intern 后可直接用引用比较
			processNames.add(processName);

			ActivityInfo[] activities = targetPkg.activities;
			// Each component array is null when the package declares none of that kind, hence the
			// null checks.
			if (activities != null) {
				for (ActivityInfo activityInfo : activities) {
					if (activityInfo.processName.intern() != processName) {
						processNames.add(activityInfo.processName);
					}
				}
			}

			ServiceInfo[] services = targetPkg.services;
			if (services != null) {
				for (ServiceInfo serviceInfo : services) {
					if (serviceInfo.processName.intern() != processName) {
						processNames.add(serviceInfo.processName);
					}
				}
			}

			ActivityInfo[] receivers = targetPkg.receivers;
			if (receivers != null) {
				for (ActivityInfo activityInfo : receivers) {
					if (activityInfo.processName.intern() != processName) {
						processNames.add(activityInfo.processName);
					}
				}
			}

			ProviderInfo[] providers = targetPkg.providers;
			if (providers != null) {
				for (ProviderInfo providerInfo : providers) {
					if (providerInfo.processName.intern() != processName) {
						processNames.add(providerInfo.processName);
					}
				}
			}

			appInfo = new InstalledAppInfo(targetPkg, versionName, launchIntent, processNames);
		}
		return appInfo;
	}
}
