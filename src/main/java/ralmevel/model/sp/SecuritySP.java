/*
 * Preferences section "SecuritySP" with no helpers of its own. At version 0 it is never wiped on
 * first open, and AccountSaver.resetAllSp leaves it untouched.
 */
package ralmevel.model.sp;

public class SecuritySP extends BaseSharedPrefs {

    public static final SecuritySP instance = new SecuritySP();

    private SecuritySP() {
        super();
    }

    @Override
    public Class getOwnerClass() {
        return SecuritySP.class;
    }

    @Override
    protected int getVersion() {
        return 0;
    }
}
