/*
 * Receives WeChat SDK callbacks, passed in through App.weixin on creation and on each new intent,
 * and turns an auth response into a local broadcast. The response state sets the login field,
 * which picks the login or bind action family for every broadcast of that response, including
 * those sent later from asynchronous callbacks. An approved auth runs WXAuthTask, which calls back
 * onAuthSuccess or onAuthFailure; a login then waits for the server lookup, which answers through
 * onLoginSuccess or onLoginError. A loading dialog on the main activity finishes this activity
 * when it is dismissed.
 */
package com.tencent.ralmevel.wxapi;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

import com.tencent.esecureshark.MESecure.SCESecureUserFindCorpWithAutoBind;
import com.tencent.ralmevel.wxapi.model.WXAuthModel;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;

import ralmevel.controller.app.App;
import ralmevel.controller.mgr.BaseManager;
import ralmevel.controller.mgr.account.AutoBindCallback;
import ralmevel.controller.mgr.corp.CorpManager;
import ralmevel.model.data.ErrorInfo;
import ralmevel.model.session.AppInfo;
import ralmevel.model.sp.WXSP;
import ralmevel.view.view.tips.TipDialog;

/**
 * 调用微信登陆页告知微信授权结果Activity
 */
public class WXEntryActivity extends Activity implements WXAuthCallback, IWXAPIEventHandler, AutoBindCallback {

	/**
	 * Receivers must register these exact strings with the local broadcast manager.
	 */
	public static final String ACTION_WX_AUTH_SUCCESS = "com.tencent.ralmevel.wx.bind.success";
	public static final String ACTION_WX_AUTH_DENIED = "com.tencent.ralmevel.wx.bind.denied";
	public static final String ACTION_WX_AUTH_CANCEL = "com.tencent.ralmevel.wx.bind.cancel";
	public static final String ACTION_WX_AUTH_UN_KNOWN = "com.tencent.ralmevel.wx.bind.unknown";
	/**
	 * An auth request sent with this state comes from the login page, whose receiver listens for
	 * the wx.login actions; any other state is a bind from the settings page (wx.bind actions).
	 */
	public static final String STATE_LOGIN = "login";
	public static final String ACTION_WX_LOGIN_SUCCESS = "com.tencent.ralmevel.wx.login.success";
	public static final String ACTION_WX_LOGIN_SUCCESS_NOCORP = "com.tencent.ralmevel.wx.login.success.nocorp";
	public static final String ACTION_WX_LOGIN_NOUSER = "com.tencent.ralmevel.wx.login.nouser";
	public static final String ACTION_WX_LOGIN_DENIED = "com.tencent.ralmevel.wx.login.denied";
	public static final String ACTION_WX_LOGIN_CANCEL = "com.tencent.ralmevel.wx.login.cancel";
	public static final String ACTION_WX_LOGIN_FAILURE = "com.tencent.ralmevel.wx.login.failure";

	/**
	 * Set per response in onResp and read by every later callback, so it must be assigned before
	 * handleAuthResponse runs.
	 */
	private boolean login;

	/**
	 * Null until the first showLoadingDialog call; hideLoadingDialog does nothing while it is
	 * null.
	 */
	protected Dialog loadingDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		App.weixin.handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Replaces the stored intent so getIntent returns the latest one rather than the one that
		// started the activity.
		setIntent(intent);
		App.weixin.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq baseReq) {
	}

	@Override
	public void onResp(BaseResp baseResp) {
		if (baseResp instanceof SendAuth.Resp) {
			final SendAuth.Resp resp = (SendAuth.Resp) baseResp;
			login = STATE_LOGIN.equals(resp.state);
			// The dialog is shown on the main activity rather than here, since this activity
			// finishes a few lines below.
			showLoadingDialog("请稍后", false);
			handleAuthResponse(resp);
		}
		// Called for every response, auth or not; a pending WXAuthTask still reports to this
		// instance after it finishes.
		finish();
	}

	/**
	 * Error codes other than the three below are reported as a failure.
	 */
	private void handleAuthResponse(SendAuth.Resp resp) {
		Intent intent;

		// 拒绝授权
		if (resp.errCode == BaseResp.ErrCode.ERR_AUTH_DENIED) {
			// Dismissing the dialog also runs ActivityDismissListener, which finishes this
			// activity.
			hideLoadingDialog();
			intent = new Intent(login ? ACTION_WX_LOGIN_DENIED : ACTION_WX_AUTH_DENIED);
			LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
		}

		// 用户取消
		if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
			hideLoadingDialog();
			intent = new Intent(login ? ACTION_WX_LOGIN_CANCEL : ACTION_WX_AUTH_CANCEL);
			LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
		}

		// 用户同意
		if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
			new WXAuthTask(resp, this) .execute();
		} else if (resp.errCode != BaseResp.ErrCode.ERR_AUTH_DENIED && resp.errCode != BaseResp.ErrCode.ERR_USER_CANCEL) {
			onAuthFailure();
		}
	}

	public void showLoadingDialog(String text, boolean cancelable) {
		loadingDialog = TipDialog.showDialog(AppInfo.getMainActivity(), text, cancelable);
		// A new listener is attached on each call, so dismissing whichever dialog is current
		// finishes this activity.
		loadingDialog.setOnDismissListener(new ActivityDismissListener(this));
	}

	public void hideLoadingDialog() {
		if (loadingDialog != null)
			loadingDialog.dismiss();
	}

	@Override
	public void onAuthSuccess(WXAuthModel model) {
		hideLoadingDialog();
		// Stored before branching so both login and bind keep the nickname.
		WXSP.instance.setWxUsername(model.nickname);
		// A login asks the server whose account this is and signs in before the login page hears of it.
		if (login) {
			BaseManager.getLoginManager().findCorpByWXId(model.openID, this);
			return;
		}

		Intent intent = new Intent(ACTION_WX_AUTH_SUCCESS);
		// Bind receivers read the open id from the "openid" extra.
		intent.putExtra("openid", model.openID);
		LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
	}

	@Override
	public void onAuthFailure() {
		hideLoadingDialog();
		Intent intent = new Intent(login ? ACTION_WX_LOGIN_FAILURE : ACTION_WX_AUTH_UN_KNOWN);
		LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
	}

	@Override
	public void onLoginSuccess(SCESecureUserFindCorpWithAutoBind data) {
		// A uid of 0 means no user; otherwise the last corp id decides, e.g. uid 7 with an unbound
		// lastCId gives ACTION_WX_LOGIN_SUCCESS_NOCORP.
		String action = data.uid == 0 ? ACTION_WX_LOGIN_NOUSER
				: CorpManager.getInstance().isCorpBound(data.lastCId) ? ACTION_WX_LOGIN_SUCCESS : ACTION_WX_LOGIN_SUCCESS_NOCORP;
		LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent(action));
	}

	@Override
	public void onLoginError(ErrorInfo error) {
		// Every error maps to the same action; the ErrorInfo is not forwarded.
		LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent(ACTION_WX_LOGIN_FAILURE));
	}

}
