/*
 * Sends the user's trimmed real name to the server as a user update. When the server accepts it,
 * the name is stored in the local account preferences and the session is reloaded. saveUsername
 * refuses a blank name at once, keeps the listener and sends the name as the request tag.
 * onSharkResult reads that tag back to store the name.
 */
package ralmevel.controller.mgr.account;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.tencent.esecureshark.MESecure.CSESecureUserUpdate;
import com.tencent.esecureshark.MESecure.SCESecureUserUpdate;

import ralmevel.controller.mgr.BaseManager;
import ralmevel.model.data.SharkResult;
import ralmevel.model.net.RespondResult;
import ralmevel.model.net.RespondUtil;
import ralmevel.model.session.SessionLoader;
import ralmevel.model.sp.AccountSP;

/**
 * 保存用户的真实姓名。姓名随用户更新（9003 UserUpdate）发给服务器，成功后存在本机账号里；加入企业时也随申请（UserJoinCorp.uName）发送。
 */
public class UsernameManager extends BaseManager {

	private static UsernameManager instance;

	private UsernameSaveListener listener;

	private UsernameManager() {
	}

	public static UsernameManager getInstance() {
		if (instance == null)
			instance = new UsernameManager();
		return instance;
	}

	public void saveUsername(String username, UsernameSaveListener listener) {
		// Null and all-blank input both become the empty string, so "  " is refused without a
		// request.
		String name = username == null ? "" : username.trim();
		if (TextUtils.isEmpty(name)) {
			listener.onSaveError("请输入真实姓名");
			return;
		}
		// Only one listener is kept. A second save before the first answer replaces it, and both
		// answers go to the newer listener.
		this.listener = listener;
		CSESecureUserUpdate request = new CSESecureUserUpdate(AccountSP.instance.getInt("int_uid", 0), null, 1,
				getCommonInput());
		request.name = name;
		sendRequest(9003, name, request, new SCESecureUserUpdate());
	}

	@Override
	public void onSharkResult(SharkResult result) {
		SCESecureUserUpdate response = (SCESecureUserUpdate) result.response;
		RespondResult rr = RespondUtil.parseResult(result.retCode, response == null ? null : response.retVal);
		if (!rr.success) {
			listener.onSaveError(rr.message);
			return;
		}
		String name = (String) result.callback.getTag();
		SharedPreferences.Editor editor = AccountSP.instance.edit();
		// CorpManager reads this key when the session holds no user name.
		editor.putString("string_uname", name);
		editor.commit();
		SessionLoader.loadSession();
		listener.onSaved(name);
	}
}
