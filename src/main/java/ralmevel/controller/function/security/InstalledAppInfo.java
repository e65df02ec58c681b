/*
 * Plain holder filled by SecurityUtil.findQqPackage: the package metadata, its version name, an
 * explicit launch intent or null, and the process names that scanQqProcesses matches against
 * running processes.
 */
package ralmevel.controller.function.security;

import android.content.Intent;
import android.content.pm.PackageInfo;

import java.util.Set;

/**
 * 安装的应用程序信息类
 */
public class InstalledAppInfo {

	/**应用元数据信息*/
	public PackageInfo packageInfo;
	
	public String versionName;
	
	public Intent launchIntent;
	
	/**应用下所有进程名称*/
	public Set processNames;

	public InstalledAppInfo(PackageInfo packageInfo, String versionName, Intent launchIntent, Set processNames) {
		this.packageInfo = packageInfo;
		this.versionName = versionName;
		this.launchIntent = launchIntent;
		this.processNames = processNames;
	}

}
