/*
 * Sends the login-flow requests (verification code, phone login with auto-bind, WeChat-id login,
 * corp list after binding, corp switch) and turns their replies into saved accounts. Each send
 * method appends its callback to a static list for its kind and sends with the request itself, or
 * a SwitchCorpRequest, as the tag. onSharkResult picks the branch by the tag's class and hands the
 * reply to every pending callback of that kind, removing each. Successful logins and switches
 * persist an AccountInfo through AccountSaver, then call SessionLoader.loadSession.
 */
package ralmevel.controller.mgr.account;

import android.text.TextUtils;

import com.qq.taf.jce.JceStruct;
import com.tencent.esecureshark.MESecure.CSESecureSysSendVerifyCode;
import com.tencent.esecureshark.MESecure.CSESecureUserFindCorpAfterBind;
import com.tencent.esecureshark.MESecure.CSESecureUserFindCorpByWXId;
import com.tencent.esecureshark.MESecure.CSESecureUserFindCorpWithAutoBind;
import com.tencent.esecureshark.MESecure.CSESecureUserSwitchCorp;
import com.tencent.esecureshark.MESecure.CS_DeviceInfo_Login;
import com.tencent.esecureshark.MESecure.EmpWorkingInfo;
import com.tencent.esecureshark.MESecure.ReturnValue;
import com.tencent.esecureshark.MESecure.SCESecureSysSendVerifyCode;
import com.tencent.esecureshark.MESecure.SCESecureUserFindCorpAfterBind;
import com.tencent.esecureshark.MESecure.SCESecureUserFindCorpByWXId;
import com.tencent.esecureshark.MESecure.SCESecureUserFindCorpWithAutoBind;
import com.tencent.esecureshark.MESecure.SCESecureUserSwitchCorp;
import com.tencent.esecureshark.MESecure.SC_CorpInfo_Login;
import com.tencent.esecureshark.MESecure.SC_EmployeeInfo;
import com.tencent.esecureshark.MESecure.UFCWAB_Employee;
import com.tencent.esecureshark.MESecure.UFCWAB_Org;
import com.tencent.esecureshark.MESecure.UFCWAB_WorkingInfo;

import ralmevel.controller.mgr.BaseManager;
import ralmevel.model.data.ErrorInfo;
import ralmevel.model.data.LockFrom;
import ralmevel.model.data.MenuItem;
import ralmevel.model.data.SharkResult;
import ralmevel.model.net.RespondResult;
import ralmevel.model.net.RespondUtil;
import ralmevel.model.net.SharkErrorUtil;
import ralmevel.model.session.AppInfo;
import ralmevel.model.session.DeviceInfo;
import ralmevel.model.session.SessionLoader;
import ralmevel.model.session.UserSession;
import ralmevel.model.sp.AccountInfo;
import ralmevel.model.sp.AccountSP;
import ralmevel.model.sp.AccountSaver;
import ralmevel.model.sp.SettingSP;
import ralmevel.model.util.IdListUtil;
import ralmevel.model.util.ListUtil;
import ralmevel.model.util.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * 企业页面相关功能管理类
 */
public class LoginManager extends BaseManager {
	/**
	 * Static, so every LoginManager instance shares them. One reply drains the whole list for its
	 * kind, so two requests in flight are both answered by the first reply, and the second reply
	 * finds the list empty.
	 */
	private static final List autoBindCallbacks = new ArrayList();
	private static final List afterBindCallbacks = new ArrayList();
	private static final List verifyCodeCallbacks = new ArrayList();
	private static final List switchCorpCallbacks = new ArrayList();
	private static final List wxIdCallbacks = new ArrayList();

	public void sendVerifyCode(String mobile, VerifyCodeCallback callback) {
		verifyCodeCallbacks.add(callback);// 此处没有消除
		CSESecureSysSendVerifyCode request = new CSESecureSysSendVerifyCode();
		request.comInput = getCommonInput();
		request.mobile = mobile;

		// The null tag makes the request object the tag, which the CSESecureSysSendVerifyCode
		// check in onSharkResult matches.
		sendRequest(9156, null, request, new SCESecureSysSendVerifyCode());
	}

	public void findCorpWithAutoBind(String mobile, String verifyCode, AutoBindCallback callback) {
		autoBindCallbacks.add(callback);// 此处没有消除

		CSESecureUserFindCorpWithAutoBind request = new CSESecureUserFindCorpWithAutoBind();
		request.mobile = mobile;
		request.verifyCode = verifyCode;
		request.comInput = getCommonInput();
		request.devDesc = IdListUtil.getDeviceDesc();
		request.brand = android.os.Build.BRAND;
		request.model = android.os.Build.MODEL;
		request.OS = "android";
		request.OSVersion = android.os.Build.VERSION.RELEASE;
		request.appVersion = AppInfo.versionCode;

		// The request returns as the tag, and on success its mobile is read back for the saved
		// accounts.
		sendRequest(9014, null, request, new SCESecureUserFindCorpWithAutoBind());
	}

	/**
	 * Uses its own list but the AutoBindCallback type of the phone login, because onSharkResult
	 * converts this reply to the phone login's reply shape.
	 */
	public void findCorpByWXId(String wxId, AutoBindCallback callback) {
		wxIdCallbacks.add(callback);

		CSESecureUserFindCorpByWXId request = new CSESecureUserFindCorpByWXId();
		request.comInput = getCommonInput();
		request.wxId = wxId;
		request.devInfo = new CS_DeviceInfo_Login(IdListUtil.getDeviceDesc(), android.os.Build.BRAND, android.os.Build.MODEL, "android", android.os.Build.VERSION.RELEASE);

		// No caller named this command's id; 9018 is the one the stand-in server gives it.
		sendRequest(9018, null, request, new SCESecureUserFindCorpByWXId());
	}

	/**
	 * On success, the reply's corps are stored as the account list, built from the fields already
	 * in UserSession.
	 */
	public void findCorpAfterBind(WifiCorpCallback callback) {
		afterBindCallbacks.add(callback);// 此处没有消除

		CSESecureUserFindCorpAfterBind request = new CSESecureUserFindCorpAfterBind();
		request.comInput = getCommonInput();

		sendRequest(9012, null, request, new SCESecureUserFindCorpAfterBind());
	}

	public void switchCorp(int memberOid, int newCorpOid, String memberName, String corpName, String tel, int corpOwnerOId, SwitchCorpCallback cb) {
		switchCorpCallbacks.add(cb);// 此处没有消除

		CSESecureUserSwitchCorp request = new CSESecureUserSwitchCorp();
		request.comInput = getCommonInput();
		request.uid = memberOid;
		request.cid = newCorpOid;
		request.devDesc = IdListUtil.getDeviceDesc();
		request.brand = android.os.Build.BRAND;
		request.model = android.os.Build.MODEL;
		request.OS = "android";
		request.OSVersion = android.os.Build.VERSION.RELEASE;
		request.devHealth = new HashMap();
		request.appVersion = AppInfo.versionCode;

		SCESecureUserSwitchCorp response = new SCESecureUserSwitchCorp();
		// SwitchCorpRequest carries the member, corp and phone values the wire request lacks; as
		// the tag it returns with the reply, so saveSwitchedCorp can use them.
		SwitchCorpRequest switchCorpRequest = new SwitchCorpRequest(this);
		switchCorpRequest.uid = memberOid;
		switchCorpRequest.cid = newCorpOid;
		switchCorpRequest.userName = memberName;
		switchCorpRequest.corpName = corpName;
		switchCorpRequest.phone = tel;
		switchCorpRequest.corpOwnerId = corpOwnerOId;

		sendRequest(9015, switchCorpRequest, request, response);
	}

	/**
	 * True only when a non-empty string is stored under string_password; the "" default makes an
	 * absent value count as no password.
	 */
	public static boolean hasPassword() {
		return !TextUtils.isEmpty(SettingSP.instance.getString("string_password", ""));
	}

	/**
	 * Runs once per reply, and the tag's class selects the branch. errorInfo is parsed up front
	 * and passed to each failure callback, including when the reply is missing or of the wrong
	 * type.
	 */
	@Override
	public void onSharkResult(SharkResult sharkResult) {
		int cmdType = sharkResult.serverType;
		JceStruct data = sharkResult.response;
		ErrorInfo errorInfo = SharkErrorUtil.parseResponse(sharkResult);
		Object tag = sharkResult.callback.getTag();

		if (tag instanceof CSESecureSysSendVerifyCode && verifyCodeCallbacks != null && verifyCodeCallbacks.size() > 0) {// 拥有该请求的所有回调
			// Walks from the end so that remove(i) does not shift indexes still to be visited.
			// Every pending callback gets this same reply and is then removed.
			for (int i = verifyCodeCallbacks.size() - 1; i >= 0; i--) {
				VerifyCodeCallback callback = (VerifyCodeCallback) verifyCodeCallbacks.get(i);

				if (data != null && data instanceof SCESecureSysSendVerifyCode) {

					SCESecureSysSendVerifyCode response = (SCESecureSysSendVerifyCode) data;
					ReturnValue retVal = response == null ? null : response.retVal;
					// Success needs both the transport retCode and the reply's retVal to pass
					// RespondUtil.parseResult.
					RespondResult result = RespondUtil.parseResult(Integer.valueOf(sharkResult.retCode), retVal);
					if (result.success) {
						callback.onVerifyCodeSent(response);
					} else {
						callback.onVerifyCodeError(errorInfo);
					}
				} else {
					callback.onVerifyCodeError(errorInfo);
				}
				verifyCodeCallbacks.remove(i);
			}
		}

		if (tag instanceof CSESecureUserFindCorpWithAutoBind && autoBindCallbacks != null && autoBindCallbacks.size() > 0) {
			for (int i = autoBindCallbacks.size() - 1; i >= 0; i--) {
				AutoBindCallback callback = (AutoBindCallback) autoBindCallbacks.get(i);

				if (data != null && data instanceof SCESecureUserFindCorpWithAutoBind) {

					SCESecureUserFindCorpWithAutoBind response = (SCESecureUserFindCorpWithAutoBind) data;
					ReturnValue retVal = response == null ? null : response.retVal;
					RespondResult result = RespondUtil.parseResult(Integer.valueOf(sharkResult.retCode), retVal);
					// The tag is the original request, so the mobile the user entered is available
					// for the saved accounts.
					CSESecureUserFindCorpWithAutoBind request = (CSESecureUserFindCorpWithAutoBind) sharkResult.callback.getTag();// 获取请求中的标签
					if (result.success) {
						// When accounts are saved, that happens before onLoginSuccess, so the
						// session is already loaded for the callback.
						saveAutoBoundCorps(response, request.mobile);
						callback.onLoginSuccess(response);
					} else {
						callback.onLoginError(errorInfo);
					}
				} else {
					callback.onLoginError(errorInfo);
				}
				autoBindCallbacks.remove(i);
			}
		}

		if (tag instanceof CSESecureUserFindCorpByWXId && wxIdCallbacks.size() > 0) {
			for (int i = wxIdCallbacks.size() - 1; i >= 0; i--) {
				AutoBindCallback callback = (AutoBindCallback) wxIdCallbacks.get(i);
				// Same test as the other branches, done inline: reply type first, then retCode and
				// retVal through RespondUtil.parseResult.
				if (data instanceof SCESecureUserFindCorpByWXId && RespondUtil.parseResult(Integer.valueOf(sharkResult.retCode), ((SCESecureUserFindCorpByWXId) data).retVal).success) {
					SCESecureUserFindCorpByWXId response = (SCESecureUserFindCorpByWXId) data;
					// Put in the phone login's reply shape, so the account is saved the same way. uid 0
					// (a WeChat account bound to no user) saves nothing.
					SCESecureUserFindCorpWithAutoBind login = new SCESecureUserFindCorpWithAutoBind(response.retVal, response.lastCId, null, null, response.uid, response.corpInfo, response.token, response.wxInfo);
					if (response.uid != 0) {
						SC_EmployeeInfo emp = response.empInfo;
						ArrayList workingInfo = new ArrayList();
						// Each EmpWorkingInfo is copied into a UFCWAB_WorkingInfo because
						// saveAutoBoundCorps casts the working info entries to that type.
						if (ListUtil.isNotEmpty(emp.workingInfo))
							for (Object wi : emp.workingInfo)
								workingInfo.add(new UFCWAB_WorkingInfo(((EmpWorkingInfo) wi).type, ((EmpWorkingInfo) wi).desc, ((EmpWorkingInfo) wi).info));
						// The employee and org parts are filled from response.empInfo, with its
						// orgInfo.orgId used in both. The phone saved is the reply's uMobile.
						login.empInfo = new UFCWAB_Employee(emp.empStatus, null, null, workingInfo, emp.empRole, 0, emp.addTime, emp.orgInfo.orgId, response.portrait);
						login.orgInfo = new UFCWAB_Org(emp.orgInfo.orgId, emp.orgInfo.orgName, emp.orgInfo.parentOId, emp.orgInfo.addTime);
						saveAutoBoundCorps(login, response.uMobile);
					}
					callback.onLoginSuccess(login);
				} else {
					callback.onLoginError(errorInfo);
				}
				wxIdCallbacks.remove(i);
			}
		}

		if (tag instanceof CSESecureUserFindCorpAfterBind && afterBindCallbacks != null && afterBindCallbacks.size() > 0) {
			for (int i = afterBindCallbacks.size() - 1; i >= 0; i--) {
				WifiCorpCallback callback = (WifiCorpCallback) afterBindCallbacks.get(i);

				if (data != null && data instanceof SCESecureUserFindCorpAfterBind) {
					SCESecureUserFindCorpAfterBind response = (SCESecureUserFindCorpAfterBind) data;
					ReturnValue retVal = response == null ? null : response.retVal;
					RespondResult result = RespondUtil.parseResult(Integer.valueOf(sharkResult.retCode), retVal);
					if (result.success) {
						List menuLists = new ArrayList();
						UserSession session = UserSession.getInstance();

						// Each corp becomes a MenuItem that combines it with the phone, userId and
						// token already in UserSession, so the session must hold the bound user
						// when this reply arrives.
						Iterator itr = response.corpInfo.iterator();
						SC_CorpInfo_Login corp;
						while (itr.hasNext()) {
							corp = (SC_CorpInfo_Login) itr.next();
							MenuItem item = new MenuItem(session.phone, session.userId, corp.uName, corp.cid, corp.cName, session.token, corp.ownerUId);
							menuLists.add(item);
						}

						// This path replaces the stored account list but, unlike the login
						// branches, does not call saveAccount or load the session.
						AccountSP.instance.saveAccounts(menuLists);
						callback.onBindFound(response);
					} else {
						callback.onErrorResult(errorInfo);
					}
				} else {
					callback.onErrorResult(errorInfo);
				}
				afterBindCallbacks.remove(i);
			}
		}

		if (tag instanceof SwitchCorpRequest && switchCorpCallbacks != null && switchCorpCallbacks.size() > 0) {
			for (int i = switchCorpCallbacks.size() - 1; i >= 0; i--) {
				SwitchCorpCallback callback = (SwitchCorpCallback) switchCorpCallbacks.get(i);

				if (data != null && data instanceof SCESecureUserSwitchCorp) {
					SCESecureUserSwitchCorp response = (SCESecureUserSwitchCorp) data;
					ReturnValue retVal = response == null ? null : response.retVal;
					RespondResult result = RespondUtil.parseResult(Integer.valueOf(sharkResult.retCode), retVal);
					if (result.success) {
						// The tag carries the values passed to switchCorp, which the wire request
						// does not keep.
						SwitchCorpRequest request = (SwitchCorpRequest) sharkResult.callback.getTag();
						saveSwitchedCorp(response, request.uid, request.cid, request.userName, request.corpName, request.phone, request.corpOwnerId);
						callback.onSwitchCorp(response);
						// Runs after the new corp is saved and the callback has run; later
						// getCorpName calls then query the database again.
						clearCorpNameCache();
					} else {
						callback.onErrorInfo(errorInfo);
					}
				} else {
					callback.onErrorInfo(errorInfo);
				}
				switchCorpCallbacks.remove(i);
			}
		}
	}

	/**
	 * Keeps the stored account list unchanged, as strings, and saves the chosen corp as the
	 * current account; the MenuItem built here only supplies iconUrl.
	 */
	private void saveSwitchedCorp(SCESecureUserSwitchCorp response, int uid, int cid, String userName, String corpName, String phone, int corpOwnerOId) {
		MenuItem item = new MenuItem(phone, uid, userName, cid, corpName, UserSession.getInstance().token, corpOwnerOId);

		List menuLists = AccountSP.instance.getAccounts();

		Set accounts = new HashSet();
		Iterator itr = menuLists.iterator();

		while (itr.hasNext()) {
			MenuItem menuItem = (MenuItem) itr.next();
			accounts.add(menuItem.toString());
		}

		// email and duty are taken from the current UserSession rather than from the reply.
		saveAccount(cid, response.orgInfo.orgId, uid, response.empInfo.empRole, 
				corpName, response.orgInfo.orgName, userName, phone, 
				UserSession.getInstance().email, UserSession.getInstance().duty, item.iconUrl, response.empInfo.portrait, corpOwnerOId, accounts);
	}

	/**
	 * Turns the reply's corp list into MenuItems, picks the one matching lastCId and saves it as
	 * the current account. With a null or empty corp list nothing is saved.
	 */
	private void saveAutoBoundCorps(SCESecureUserFindCorpWithAutoBind response, String tel) {
		List menuLists = new ArrayList();
		ArrayList corpList = response.corpInfo;

		if (!ListUtil.isEmpty(corpList)) {
			Iterator itr = corpList.iterator();
			SC_CorpInfo_Login corp;
			while (itr.hasNext()) {
				corp = (SC_CorpInfo_Login) itr.next();

				MenuItem item = new MenuItem(tel, response.uid, corp.uName, corp.cid, corp.cName, response.token, corp.ownerUId);
				menuLists.add(item);

			}
		}

		if (!ListUtil.isEmpty(menuLists)) {// 有值
			// The account set is built before sortOrder-0 items are dropped, so it still lists
			// every corp in the reply.
			Set accounts = new HashSet();

			Iterator itr = menuLists.iterator();
			while (itr.hasNext()) {
				MenuItem item = (MenuItem) itr.next();
				accounts.add(item.toString());
			}

			// 排除sortOrder为0的项（仅剩这一项时保留）
			if (!(menuLists.size() == 1 && ((MenuItem) menuLists.get(0)).sortOrder == 0)) {
				// For example, items with sortOrder 0, 101 and 102 leave 101 and 102.
				itr = menuLists.iterator();
				while (itr.hasNext()) {
					MenuItem menuItem = (MenuItem) itr.next();
					if (menuItem.sortOrder == 0) {
						itr.remove();
					}
				}
			}

			// Sorted by MenuItem's natural ordering before the search, so defaultIndex refers to
			// the sorted list.
			Collections.sort(menuLists);

			// Find lastLoginCorpOid's Index
			int defaultIndex = 0;
			// Counts items until one whose sortOrder equals lastCId. With sorted items 101 and 102
			// and lastCId 102, the loop stops at index 1.
			itr = menuLists.iterator();
			while (itr.hasNext()) {
				MenuItem item = (MenuItem) itr.next();
				if (item.sortOrder == response.lastCId) {
					break;
				}
				defaultIndex++;
			}

			// No match leaves defaultIndex equal to the size, which falls back to the first item.
			if (defaultIndex == menuLists.size()) {
				defaultIndex = 0;
			}

			MenuItem menuItem = (MenuItem) menuLists.get(defaultIndex);

			ArrayList workingInfos = response.empInfo.workingInfo;
			String companyEmail, userWeChat;

			// Picks the company email from type "mail" and the WeChat id from type "wx". If a type
			// repeats, the last entry wins; both stay null when the list is empty.
			if (ListUtil.isNotEmpty(workingInfos)) {
				companyEmail = userWeChat = null;
				Iterator infoItr = workingInfos.iterator();
				UFCWAB_WorkingInfo wi;

				while (infoItr.hasNext()) {
					wi = (UFCWAB_WorkingInfo) infoItr.next();// UserFindCorpWithAutoBind_WorkingInfo
					if (wi != null) {
						if (StringUtils.contentEquals(wi.type, "mail")) {
							companyEmail = wi.info;
						} else if (StringUtils.contentEquals(wi.type, "wx")) {
							userWeChat = wi.info;
						}
					}
				}
			} else {
				userWeChat = companyEmail = null;
			}

			// The chosen item's sortOrder goes in as corpId. The WeChat id is passed in the office
			// slot and so is stored as duty.
			saveAccount(menuItem.sortOrder, response.orgInfo.orgId, menuItem.groupId, response.empInfo.empRole, 
					menuItem.title, response.orgInfo.orgName, menuItem.subtitle, menuItem.key, 
					companyEmail, userWeChat, menuItem.iconUrl, response.empInfo.portrait, menuItem.flags, accounts);
		}
	}

	/**
	 * Builds the AccountInfo for a login: lockFrom is Login, password is set to "", appLockTime
	 * comes from the current session and deviceId from DeviceInfo.
	 */
	private void saveAccount(int corpId, int ownerId, int userId, int role, String corpName, String ownerName, String userName, String mobile, String email, String office, String iconUrl, String userPic,
			int corpOwnerOId, Set accounts) {
		AccountInfo info = new AccountInfo();
		info.lockFrom = LockFrom.Login;
		info.corpId = corpId;
		info.ownerId = ownerId;
		info.userId = userId;
		info.appLockTime = UserSession.getInstance().applockTime;
		info.mode = role;
		info.corpName = corpName;
		info.ownerName = ownerName;
		info.userName = userName;
		info.phone = mobile;
		info.email = email;
		info.duty = office;
		info.password = "";
		info.deviceId = DeviceInfo.getInstance().commonInput.deviceId;
		info.token = iconUrl;
		info.portrait = userPic;
		info.accountSet = accounts;
		info.corpOwnerId = corpOwnerOId;
		// loadSession runs after the save, so the session is loaded after this account is stored.
		AccountSaver.saveLoginSession(info);
		SessionLoader.loadSession();
	}

	/**
	 * Writes the given fields straight into the UserSession singleton and leaves its other fields
	 * as they are. It then persists the session with AccountSaver.saveAccountSession and calls
	 * SessionLoader.loadSession.
	 */
	public static void saveLoginState(int corpId, int userId, int mode, String orgName, String userName, String mobile, String email, String office) {
		UserSession session = UserSession.getInstance();
		session.corpId = corpId;
		session.userId = userId;
		session.mode = mode;
		session.orgName = orgName;
		session.userName = userName;
		session.phone = mobile;
		session.email = email;
		session.duty = office;
		AccountSaver.saveAccountSession(session);
		SessionLoader.loadSession();
	}

}
