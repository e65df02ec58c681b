/*
 * Carries the outcome of SecurityUtil.scanQqProcesses: the found package info, whether it is
 * installed, the version check and two running flags. equals compares the flags through
 * BooleanUtils.isEqual and the version check through VersionCheckResult.isSameResult, but ignores
 * qqInfo, so two scans that agree on every outcome are equal even if their package snapshots
 * differ.
 */
package ralmevel.controller.function.security;

import ralmevel.model.util.BooleanUtils;

/**
 * 
 * 安全扫描结果集合类
 * 
 */
public class ScanResult2 {
	
	public InstalledAppInfo qqInfo;
	
	public Boolean qqInstalled;
	
	public VersionCheckResult versionCheck;
	
	public Boolean qqRunning;
	
	public Boolean qqInForeground;

	public ScanResult2(InstalledAppInfo qqInfo, Boolean qqInstalled, VersionCheckResult versionCheck, Boolean qqRunning, Boolean qqInForeground) {
		this.qqInfo = qqInfo;
		this.qqInstalled = qqInstalled;
		this.versionCheck = versionCheck;
		this.qqRunning = qqRunning;
		this.qqInForeground = qqInForeground;
	}

	@Override
	public boolean equals(Object o) {
		if (o == null) {
			return false;
		} else if (this == o) {
			return true;
		} else if (o instanceof ScanResult2) {
			ScanResult2 other = (ScanResult2) o;
			return BooleanUtils.isEqual(qqInstalled, other.qqInstalled) && VersionCheckResult.isSameResult(versionCheck, other.versionCheck) && BooleanUtils.isEqual(qqRunning, other.qqRunning) && BooleanUtils.isEqual(qqInForeground, other.qqInForeground);
		} else {
			return false;
		}
	}
}
