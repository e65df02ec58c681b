/*
 * Rebuilds the in-memory session from stored preferences. loadSession reads the account fields
 * from AccountSP and the lock timeout from SettingSP, and creates the UserSession through
 * saveSession. It then fills the session's extra fields from WXSP, AppSP and resources, and
 * finally initializes DeviceInfo with the same corp and user ids. The order matters: the extra
 * fields are set on the session saveSession just created, and DeviceInfo.getInstance is non-null
 * only once init has run.
 */
package ralmevel.model.session;

import android.content.SharedPreferences;

import com.tencent.esecureshark.MESecure.WeiXinInfo;
import com.tencent.ralmevel.R;

import ralmevel.model.sp.AccountSP;
import ralmevel.model.sp.AppSP;
import ralmevel.model.sp.SettingSP;
import ralmevel.model.sp.WXSP;

public class SessionLoader {
	public SessionLoader() {

	}

	public static void loadSession() {
		SharedPreferences accountSP = AccountSP.instance;
		SharedPreferences settingSP = SettingSP.instance;

		// When nothing is stored, the defaults apply: not bound, ids 0, empty strings and mode 1.
		final boolean bound = accountSP.getBoolean("boolean_bound", false);
		final int corpId = accountSP.getInt("int_cid", 0);
		final String corpName = accountSP.getString("string_cname", "");
		final int orgId = accountSP.getInt("int_oid", 0);
		final String orgName = accountSP.getString("string_oname", "");
		final int userId = accountSP.getInt("int_uid", 0);
		final String userName = accountSP.getString("string_uname", "");
		final int mode = accountSP.getInt("int_mode", 1);
		final String phone = accountSP.getString("string_phone", "");
		final String token = accountSP.getString("string_token", "");
		final String email = accountSP.getString("string_email", "");
		final String duty = accountSP.getString("string_duty", "");
		// When no lock time is stored, SettingSP.lockTimeoutMillis is used.
		final int applockTime = settingSP.getInt("int_applock_time", SettingSP.lockTimeoutMillis);
		final String portrait = accountSP.getString("string_portrait", "");
		final int corpOwnerId = accountSP.getInt("int_corpownerid", 0);
		
		// An empty stored user name keeps the previous session's name, as saveSession does.
		UserSession.saveSession(bound, corpId, corpName, orgId, orgName, userId, userName, mode, phone, token, email,
				duty, applockTime, portrait, corpOwnerId);
		UserSession session = UserSession.getInstance();
		session.nickname = WXSP.instance.getWxUsername();
		session.appName = AppInfo.application.getString(R.string.app_name);
		session.iconStyle = AppSP.instance.getInt("int_icon_style", 0);
		session.corpCode = accountSP.getString("string_corpcode", "");
		session.shareBaseUrl = AppSP.instance.getString("string_share_base_url", "");
		// Built from the stored openid and the nickname just read, with an empty third field.
		session.weiXinInfo = new WeiXinInfo(WXSP.instance.getString("wx_openid", ""), session.nickname, "");
		session.contactEnabled = accountSP.getBoolean("boolean_contact_enabled", false);
		// Repeated loads keep the device id and channel that DeviceInfo computed the first time.
		DeviceInfo.init(corpId, userId);
	}
}
