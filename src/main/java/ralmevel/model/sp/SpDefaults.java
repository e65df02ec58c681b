/*
 * Shared defaults: an invalid id of -1 and a lock timeout of 5 * 60 * 1000 = 300000 ms, both plain
 * mutable statics.
 */
package ralmevel.model.sp;

public class SpDefaults {

    public static int invalidId = -1;
    public static int lockTimeoutMillis = 5 * 60 * 1000;
}
