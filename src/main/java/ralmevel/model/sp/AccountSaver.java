/*
 * Writes session data into the shared preference sections and clears them. saveAccountSession and
 * saveLoginSession each fill an AccountSP editor under the same int_ and string_ keys, commit it,
 * and only then call SessionLoader.loadSession. saveLoginSession also commits the lock time and
 * password to SettingSP before that call. resetAllSp wipes six sections and then calls loadSession
 * as well.
 */
package ralmevel.model.sp;

import android.content.SharedPreferences;

import ralmevel.model.session.SessionLoader;
import ralmevel.model.session.UserSession;

public class AccountSaver {

    /**
     * Synchronized on the AccountSaver class; the other two methods are not. user.orgId and
     * orgName go to the same int_oid and string_oname keys that saveLoginSession fills from
     * ownerId and ownerName.
     */
    public synchronized static void saveAccountSession(UserSession user) {
        SharedPreferences.Editor editor = AccountSP.instance.edit();

        editor.putInt("int_cid", user.corpId);
        editor.putInt("int_oid", user.orgId);
        editor.putInt("int_uid", user.userId);
        editor.putInt("int_mode", user.mode);
        editor.putString("string_cname", user.corpName);
        editor.putString("string_oname", user.orgName);
        editor.putString("string_uname", user.userName);
        editor.putString("string_phone", user.phone);
        editor.putString("string_email", user.email);
        editor.putString("string_duty", user.duty);
        editor.commit();

        SessionLoader.loadSession();
    }

    public static void saveLoginSession(AccountInfo info) {
        SharedPreferences.Editor editor = AccountSP.instance.edit();

        // boolean_bound is set to true only here; resetAllSp clears it along with the rest of
        // AccountSP.
        editor.putBoolean("boolean_bound", true);
        editor.putInt("int_cid", info.corpId);
        editor.putInt("int_oid", info.ownerId);
        editor.putInt("int_uid", info.userId);
        editor.putInt("int_mode", info.mode);
        editor.putString("string_cname", info.corpName);
        editor.putString("string_oname", info.ownerName);
        editor.putString("string_uname", info.userName);
        editor.putString("string_phone", info.phone);
        editor.putString("string_email", info.email);
        editor.putString("string_duty", info.duty);
        editor.putString("string_deviceid", info.deviceId);
        editor.putString("string_token", info.token);
        editor.putString("string_portrait", info.portrait);
        editor.putStringSet("stringset_accounts", info.accountSet);
        editor.putInt("int_corpownerid", info.corpOwnerId);
        editor.commit();

        // This is a second, separate commit. If the process stops between the two commits,
        // AccountSP holds the new login while SettingSP keeps its old lock time and password.
        SharedPreferences.Editor settingsEditor = SettingSP.instance.edit();
        settingsEditor.putInt("int_applock_time", info.appLockTime);
        settingsEditor.putString("string_password", info.password);
        settingsEditor.commit();


        SessionLoader.loadSession();
    }

    /**
     * Each resetPrefs clears its section and writes its version back. AppSP, ClientTmpDataSP,
     * SecuritySP and WXSP are left untouched.
     */
    public static void resetAllSp() {
        AccountSP.instance.resetPrefs();
        ContactNoticeSP.instance.resetPrefs();
        CorporationNoticeSP.instance.resetPrefs();
        DailyNoticeSP.instance.resetPrefs();
        DeviceSP.instance.resetPrefs();
        SettingSP.instance.resetPrefs();
        SessionLoader.loadSession();
    }
}
