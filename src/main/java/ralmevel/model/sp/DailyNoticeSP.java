/*
 * Preferences section "DailyNoticeSP" with no helpers of its own. At version 0 it is never wiped
 * on first open, and AccountSaver.resetAllSp clears it.
 */
package ralmevel.model.sp;

public class DailyNoticeSP extends BaseSharedPrefs {

    public static final DailyNoticeSP instance = new DailyNoticeSP();

    private DailyNoticeSP() {
        super();
    }

    @Override
    public Class getOwnerClass() {
        return DailyNoticeSP.class;
    }

    @Override
    protected int getVersion() {
        return 0;
    }
}
