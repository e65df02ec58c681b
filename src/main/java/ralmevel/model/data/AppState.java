/*
 * Process-wide values kept in public static fields that any code reads and writes directly, with
 * no locking or copying; each starts as null or zero, apart from the private isServiceBound flag.
 */
package ralmevel.model.data;

public class AppState {
    public static TopBarTaskItem currentTask = null;
    public static String token = null;
    public static long serverTime = 0;
    public static long startTime = 0;
    public static long endTime = 0;
    public static long lastTime = 0;
    public static int retryCount = 0;
    public static String userName = null;
    public static String phone = null;
    public static String deviceId = null;
    private static boolean isServiceBound = true;
    public static int pendingCount = 0;
    public static int versionCode = 0;
    public static int state = 0;
}
