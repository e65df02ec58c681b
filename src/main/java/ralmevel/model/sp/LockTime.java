package ralmevel.model.sp;

/**
 * The idle times after which the app locks, as stored in SettingSP "int_applock_time" (ms).
 */
public class LockTime {

    public static final int FIVE_MINUTES = SpDefaults.lockTimeoutMillis;

    /** Never locks on idle. */
    public static final int NEVER = -1;
}
