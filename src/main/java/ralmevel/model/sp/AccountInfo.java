/*
 * Carries one login's values for AccountSaver.saveLoginSession, which writes most fields into
 * AccountSP and writes appLockTime and password into SettingSP.
 */
package ralmevel.model.sp;

import ralmevel.model.data.LockFrom;

import java.util.Set;

public class AccountInfo {
    public int corpId;
    public int ownerId;
    public int userId;
    public int mode;
    public String corpName;
    public String ownerName;
    public String userName;
    public String phone;
    public String email;
    public String duty;
    public String deviceId;
    public String token;
    public String portrait;
    public Set accountSet;
    public int corpOwnerId;
    /**
     * Set from SpDefaults.lockTimeoutMillis when the object is built, which is 300000 ms unless
     * that static has been changed.
     */
    public int appLockTime = SpDefaults.lockTimeoutMillis;
    public LockFrom lockFrom;
    public String password;
}
