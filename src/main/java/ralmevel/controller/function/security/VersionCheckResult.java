/*
 * Records a version name, the minimum it was checked against and whether it passed, as built by
 * SecurityUtil.scanQqProcesses. equals compares both strings with StringUtils.contentEquals and
 * the flag with BooleanUtils.isEqual.
 */
package ralmevel.controller.function.security;

import ralmevel.model.util.BooleanUtils;
import ralmevel.model.util.StringUtils;

/**版本检测结果集合类*/
public class VersionCheckResult {
	public String versionName;//传入应用当前版本名称
	public String minVersion;//要求的最低版本，用此去判断应用版本
	public boolean supported;//当前版本是否满足最低版本

	public VersionCheckResult(String versionName, String minVersion, boolean supported) {
		this.versionName = versionName;
		this.minVersion = minVersion;
		this.supported = supported;
	}

	@Override
	public boolean equals(Object o) {
		if (o == null) {
			return false;
		} else if (this == o) {
			return true;
		} else if (o instanceof VersionCheckResult) {
			VersionCheckResult other = (VersionCheckResult) o;
			return StringUtils.contentEquals(versionName, other.versionName) && StringUtils.contentEquals(minVersion, other.minVersion) && BooleanUtils.isEqual(supported, other.supported);
		} else {
			return false;
		}
	}

	/**
	 * Used by ScanResult2.equals. The same reference, including both null, gives true. If only one
	 * side is null, the non-null side's equals receives null and returns false.
	 */
	public static boolean isSameResult(VersionCheckResult one, VersionCheckResult two) {
		if (one == two) {
			return true;
		} else if (one == null) {
			return two.equals(one);
		} else {
			return one.equals(two);
		}
	}
}
