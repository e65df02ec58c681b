package com.tencent.esecureshark;

import java.io.File;
import java.io.FileFilter;
import java.util.regex.Pattern;

/**
 * Accepts the per-core entries of /sys/devices/system/cpu/ ("cpu0", "cpu1", ...), for
 * SystemInfo.getCpuCoreCount.
 */
class CpuFilter implements FileFilter {
	private static final Pattern CORE = Pattern.compile("cpu[0-9]+");

	@Override
	public boolean accept(File pathname) {
		return CORE.matcher(pathname.getName()).matches();
	}
}
