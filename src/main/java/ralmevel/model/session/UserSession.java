package ralmevel.model.session;

import android.text.TextUtils;

import com.tencent.esecureshark.MESecure.WeiXinInfo;

import ralmevel.model.util.Logger;
import ralmevel.model.util.StringUtils;

/**
 * Holds the current account for the whole process. saveSession replaces the object rather than
 * editing it, so a reference read earlier keeps its old values.
 */
public class UserSession {

	private static UserSession instance;

	public final boolean bound;

	public int corpId;

	public final String corpName;

	public final int orgId;

	public String orgName;

	public int userId;

	public String userName;

	public int mode;

	public String phone;

	public final String token;

	public String email;

	public String duty;

	public final int applockTime;
	
	public final String portrait;
	
	public int corpOwnerId;

	// Filled by SessionLoader after saveSession; the fields below are not compared by equals.

	/** The WeChat nickname (WXSP), shown when the user has no name yet. */
	public String nickname = "";

	/** The title of the home screen. */
	public String appName = "";

	/** Non-zero shows the apps' themed icons. */
	public int iconStyle;

	/** The code others join the corp with. */
	public String corpCode = "";

	/** The SSID of the Wi-Fi the phone is on, as last seen by the app. */
	public String currentSsid = "";

	/** Where shared reminders link to; empty for the server's own page. */
	public String shareBaseUrl = "";

	/** The WeChat account bound to the user. */
	public WeiXinInfo weiXinInfo = new WeiXinInfo();

	/** Whether the contact groups are offered. */
	public Boolean contactEnabled = Boolean.FALSE;

	/** Whether notice receivers may be picked. */
	public boolean enabled = true;

	/**
	 * Private, so new sessions come only from saveSession.
	 */
	private UserSession(boolean bound, int corpId, String corpName, int orgId, String orgName, int userId, String userName,
			int mode, String phone, String token, String email, String duty, int applockTime, String portrait, int corpOwnerId) {
		super();
		this.bound = bound;
		this.corpId = corpId;
		this.corpName = corpName;
		this.orgId = orgId;
		this.orgName = orgName;
		this.userId = userId;
		this.userName = userName;
		this.mode = mode;
		this.phone = phone;
		this.token = token;
		this.email = email;
		this.duty = duty;
		this.applockTime = applockTime;
		this.portrait = portrait;
		this.corpOwnerId = corpOwnerId;
	}

	/**
	 * True only for mode 2. SessionLoader uses mode 1 when nothing is stored.
	 */
	public boolean isSpecialMode() {
		return mode == 2;
	}
	
	/**
	 * Also true when both ids are 0, which is SessionLoader's default for each.
	 */
	public boolean isCorpOwner() {
		return userId == corpOwnerId;
	}

	/**
	 * Uses the same class lock as getInstance, so readers get either the old or the new session,
	 * each fully built.
	 */
	static synchronized void saveSession(boolean bound, int corpId, String corpName, int orgId, String orgName, int userId,
			String userName, int mode, String phone, String token, String email, String duty, int applockTime, String portrait, int corpOwnerId) {
		Logger.error("uname", "uname=" + userName);
		String uname = "";
		if (userName != null && !TextUtils.isEmpty(userName)) {
			uname = userName;
		}
		// Keep the previous session's user name when none is given
		if (TextUtils.isEmpty(uname) && UserSession.getInstance() != null) {
			// getInstance takes the class lock already held here; Java monitors are reentrant, so
			// this does not block.
			uname = UserSession.getInstance().userName;
		}

		instance = new UserSession(bound, corpId, corpName, orgId, orgName, userId, uname, mode, phone, token, email, duty,
				applockTime, portrait, corpOwnerId);
	}

	public static synchronized UserSession getInstance() {
		return instance;
	}

	/**
	 * Compares every field except token, so sessions that differ only in token are equal.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (o == null) {
			return false;
		}
		if (!(o instanceof UserSession)) {
			return false;
		}
		UserSession that = (UserSession) o;
		if (this.bound != that.bound) {
			return false;
		}
		if (this.corpId != that.corpId) {
			return false;
		}
		if (StringUtils.notEquals(this.corpName, that.corpName)) {
			return false;
		}
		if (this.orgId != that.orgId) {
			return false;
		}
		if (StringUtils.notEquals(this.orgName, that.orgName)) {
			return false;
		}
		if (this.userId != that.userId) {
			return false;
		}
		if (StringUtils.notEquals(this.userName, that.userName)) {
			return false;
		}
		if (this.mode != that.mode) {
			return false;
		}
		if (StringUtils.notEquals(this.phone, that.phone)) {
			return false;
		}
		if (StringUtils.notEquals(this.email, that.email)) {
			return false;
		}
		if (StringUtils.notEquals(this.duty, that.duty)) {
			return false;
		}
		if (this.applockTime != that.applockTime) {
			return false;
		}
		if (StringUtils.notEquals(this.portrait, that.portrait)) {
			return false;
		}
		if (this.corpOwnerId != that.corpOwnerId) {
			return false;
		}

		return true;
	}

}
