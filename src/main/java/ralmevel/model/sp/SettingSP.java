/*
 * Settings section "SettingSP" at version 1, with static getters and setters over its keys;
 * AccountSaver.saveLoginSession also writes int_applock_time and string_password here. The string
 * getters return an empty string when a key is absent, and the two project flags read true until
 * they are set to false.
 */
package ralmevel.model.sp;

public class SettingSP extends BaseSharedPrefs {

    /**
     * Copied from SpDefaults when this class initializes. Because the SpDefaults field is not
     * final, this is not a compile-time constant, and later changes to SpDefaults are not seen
     * here.
     */
    public static final int lockTimeoutMillis = SpDefaults.lockTimeoutMillis;
    /**
     * Declared after lockTimeoutMillis, so that field is already set when the constructor runs.
     */
    public static final SettingSP instance = new SettingSP();

    private SettingSP() {
        super();
    }

    @Override
    public Class getOwnerClass() {
        return SettingSP.class;
    }

    @Override
    protected int getVersion() {
        return 1;
    }





    public static String getSharkGuid() {
        return instance.getString("shark_guid", "");
    }

    public static String getSharkSessionId() {
        return instance.getString("shark_session_id", "");
    }

    public static String getSharkEncodeKey() {
        return instance.getString("shark_encode_key", "");
    }

    /**
     * Defaults to true, so a new or reset section reports first use until
     * setProjectManagerFirst(false) commits.
     */
    public static boolean isProjectManagerFirst() {
        return instance.getBoolean("project_manager_first", true);
    }

    public static boolean isProjectStaffFirst() {
        return instance.getBoolean("project_staff_first", true);
    }

    public static void setProjectManagerFirst(boolean first) {
        instance.edit().putBoolean("project_manager_first", first).commit();
    }

    public static void setProjectStaffFirst(boolean first) {
        instance.edit().putBoolean("project_staff_first", first).commit();
    }
}
