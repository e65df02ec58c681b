package ralmevel.model.util;

/**
 * Whether the build is a debug build: the ENABLE_LOG meta-data of the manifest (LogConfig).
 */
public class DebugUtil {

	private DebugUtil() {
	}

	public static boolean isDebug() {
		return LogConfig.logEnabled;
	}
}
