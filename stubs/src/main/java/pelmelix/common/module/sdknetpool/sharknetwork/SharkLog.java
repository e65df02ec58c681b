// Stand-in for the network SDK's network logger (pelmelix.common.module.sdknetpool.sharknetwork.SharkLog),
// written for this project from its caller pelmelix.common.module.sdknetpool.tcpnetwork.TcpNetwork;
// it hands on to android.util.Log.
package pelmelix.common.module.sdknetpool.sharknetwork;

public final class SharkLog {
    private SharkLog() {
    }

    /** Debug line; tr, when given, is logged with it. extra, when given, is appended. */
    public static void d(String tag, String msg, Throwable tr, Object extra) {
        android.util.Log.d(tag, line(msg, extra), tr);
    }

    /** Error line; tr, when given, is logged with it. extra, when given, is appended. */
    public static void e(String tag, String msg, Throwable tr, Object extra) {
        android.util.Log.e(tag, line(msg, extra), tr);
    }

    /** Line kept in release builds (the SDK's "file" level); logged at info level. */
    public static void f(String tag, String msg) {
        android.util.Log.i(tag, String.valueOf(msg));
    }

    private static String line(String msg, Object extra) {
        return extra == null ? String.valueOf(msg) : msg + " " + extra;
    }
}
