/*
 * Writes messages to Android's log only when LogConfig enables logging and the call's priority is
 * at or above the configured level. Each public method asks checkLevel first. On 0 it formats the
 * message and returns what the Log call returns; otherwise it returns the nonzero signal without
 * logging. Tags come from a fixed class name, a caller string, a class, or an object's class.
 */
package ralmevel.model.util;

import android.util.Log;

public class Logger {
    public static final String tag = Logger.class.getSimpleName();

    public static int info(String message) {
        int signal = Logger.checkLevel(Log.INFO);
        return signal == 0 ? Log.i(tag, Logger.formatMessage(message, 0)) : signal;
    }

    public static int infoWithTag(String logTag, String message) {
        int signal = Logger.checkLevel(Log.INFO);
        return signal == 0 ? Log.i(logTag, Logger.formatMessage(message, 0)) : signal;
    }

    public static int infoForClass(Class cls, String message) {
        int signal = Logger.checkLevel(Log.INFO);
        return signal == 0 ? Log.i(cls.getSimpleName(), Logger.formatMessage(message, 0)) : signal;
    }

    public static int infoForObject(Object o, String message) {
        int signal = Logger.checkLevel(Log.INFO);
        // o must be non-null when logging is on, since its class supplies the tag; when the level
        // check fails it is never touched.
        return signal == 0 ? Log.i(o.getClass().getSimpleName(), Logger.formatMessage(message, 0)) : signal;
    }

    public static int infoWithLevel(String logTag, String message, int level) {
        int signal = Logger.checkLevel(Log.INFO);
        return signal == 0 ? Log.i(logTag, Logger.formatMessage(message, level)) : signal;
    }

    public static int debug(String message) {
        // Gated at Log.DEBUG but written with Log.i, so it appears at info priority.
        int signal = Logger.checkLevel(Log.DEBUG);
        return signal == 0 ? Log.i(tag, Logger.formatMessage(message, 0)) : signal;
    }

    public static int debugWithTag(String logTag, String message) {
        int signal = Logger.checkLevel(Log.DEBUG);
        return signal == 0 ? Log.i(logTag, Logger.formatMessage(message, 0)) : signal;
    }

    public static int warn(String logTag, String message) {
        int signal = Logger.checkLevel(Log.WARN);
        return signal == 0 ? Log.w(logTag, Logger.formatMessage(message, 0)) : signal;
    }

    public static int error(String logTag, String message) {
        int signal = Logger.checkLevel(Log.ERROR);
        return signal == 0 ? Log.e(logTag, Logger.formatMessage(message, 0)) : signal;
    }

    public static int errorWithThrowable(String logTag, String message, Throwable throwable) {
        int signal = Logger.checkLevel(Log.ERROR);
        return signal == 0 ? Log.e(logTag, Logger.formatMessage(message, 0), throwable) : signal;
    }

    // 0: log the message, 1: logging disabled, 2: configured level is above cmpLevel
    private static int checkLevel(int cmpLevel) {
        int ret = 1;
        if (LogConfig.logEnabled) {
            // Priorities follow android.util.Log: with logLevel 4 (INFO), a DEBUG call (3) gets 2
            // and is dropped, while INFO (4) and WARN (5) get 0.
            if (LogConfig.logLevel > cmpLevel) {
                ret = 2;
            } else {
                ret = 0;
            }
        }
        return ret;
    }

    private static String formatMessage(String message, int level) {
        // A null message logs as an empty body, so formatting never fails on null.
        String body = message != null ? message : "";
        // Capacity is exactly the body plus the two bracket characters wrapped around it.
        StringBuilder builder = new StringBuilder(body.length() + 2);
        builder.append('\u3010');
        builder.append(body);
        builder.append('\u3011');
        return builder.toString();
    }
}
