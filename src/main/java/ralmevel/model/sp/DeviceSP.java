/*
 * Preferences section "DeviceSP" with no helpers of its own. At version 0 it is never wiped on
 * first open, and AccountSaver.resetAllSp clears it.
 */
package ralmevel.model.sp;

public class DeviceSP extends BaseSharedPrefs {

    public static final DeviceSP instance = new DeviceSP();

    private DeviceSP() {
        super();
    }

    @Override
    public Class getOwnerClass() {
        return DeviceSP.class;
    }

    @Override
    protected int getVersion() {
        return 0;
    }
}
