/*
 * Preferences section "ContactNoticeSP" with no helpers of its own. At version 0 it is never wiped
 * on first open, and AccountSaver.resetAllSp clears it.
 */
package ralmevel.model.sp;

public class ContactNoticeSP extends BaseSharedPrefs {

    public static final ContactNoticeSP instance = new ContactNoticeSP();

    private ContactNoticeSP() {
        super();
    }

    @Override
    public Class getOwnerClass() {
        return ContactNoticeSP.class;
    }

    @Override
    protected int getVersion() {
        return 0;
    }
}
