/*
 * Preferences section "CorporationNoticeSP" with no helpers of its own. At version 0 it is never
 * wiped on first open, and AccountSaver.resetAllSp clears it.
 */
package ralmevel.model.sp;

public class CorporationNoticeSP extends BaseSharedPrefs {

    public static final CorporationNoticeSP instance = new CorporationNoticeSP();

    private CorporationNoticeSP() {
        super();
    }

    @Override
    public Class getOwnerClass() {
        return CorporationNoticeSP.class;
    }

    @Override
    protected int getVersion() {
        return 0;
    }
}
