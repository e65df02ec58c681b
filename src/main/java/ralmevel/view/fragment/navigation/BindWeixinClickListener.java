package ralmevel.view.fragment.navigation;

import android.view.View;

import com.tencent.mm.sdk.modelmsg.SendAuth;

import ralmevel.controller.app.App;

/**
 * WeChat row of the settings page while no account is bound: asks WeChat for an auth code. The
 * result comes back through WXEntryActivity as a wx.bind broadcast (WeChatAuthReceiver); the row
 * stays off until the page resumes.
 */
class BindWeixinClickListener implements View.OnClickListener {
	final FragmentSetting fragment;

	BindWeixinClickListener(FragmentSetting fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		if (!App.isWeixinInstall()) {
			fragment.showToast("请先安装微信");
			return;
		}
		SendAuth.Req req = new SendAuth.Req();
		req.scope = "snsapi_userinfo";
		req.state = "bind";
		if (App.weixin.sendReq(req))
			fragment.attachWeixinView.setClickable(false);
	}
}
