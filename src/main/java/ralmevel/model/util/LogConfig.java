/*
 * Reads the log switch and minimum level once from application metadata at class initialization.
 */
package ralmevel.model.util;

import ralmevel.model.session.AppInfo;

public class LogConfig {
    public static final boolean logEnabled = AppInfo.getMetaData().getBoolean("ENABLE_LOG");
    public static final int logLevel = AppInfo.getMetaData().getInt("LOG_LEVEL");
}
