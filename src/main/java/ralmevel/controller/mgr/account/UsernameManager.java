package ralmevel.controller.mgr.account;

import android.content.SharedPreferences;
import android.text.TextUtils;

import ralmevel.model.session.SessionLoader;
import ralmevel.model.sp.AccountSP;

/**
 * 保存用户的真实姓名。姓名存在本机账号里，加入企业时随申请（UserJoinCorp.uName）发给服务器。
 */
public class UsernameManager {

	private static UsernameManager instance;

	private UsernameManager() {
	}

	public static UsernameManager getInstance() {
		if (instance == null)
			instance = new UsernameManager();
		return instance;
	}

	public void saveUsername(String username, UsernameSaveListener listener) {
		String name = username == null ? "" : username.trim();
		if (TextUtils.isEmpty(name)) {
			listener.onSaveError("请输入真实姓名");
			return;
		}
		SharedPreferences.Editor editor = AccountSP.instance.edit();
		editor.putString("string_uname", name);
		editor.commit();
		SessionLoader.loadSession();
		listener.onSaved(name);
	}
}
