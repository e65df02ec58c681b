/*
 * Preferences section "AppSP" at version 0, whose constructor also counts how many times the
 * singleton has been created.
 */
package ralmevel.model.sp;

public class AppSP extends BaseSharedPrefs {

    public static final AppSP instance = new AppSP();

    private AppSP() {
        super();
        // Runs once per class load, after the base constructor's version check. It reads
        // int_start_times, which is 0 when absent, and commits that value plus one.
        int timesStarted = getInt("int_start_times", 0)+1;
        edit().putInt("int_start_times", timesStarted).commit();
    }

    @Override
    public Class getOwnerClass() {
        return AppSP.class;
    }

    @Override
    protected int getVersion() {
        return 0;
    }
}
