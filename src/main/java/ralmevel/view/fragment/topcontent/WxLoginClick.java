package ralmevel.view.fragment.topcontent;

import android.view.View;

import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.ralmevel.wxapi.WXEntryActivity;

import ralmevel.controller.app.App;

/**
 * WeChat login button of FragmentLoginFill: asks WeChat for an auth code. The result comes back
 * through WXEntryActivity as a wx.login broadcast; the button stays off until the page resumes.
 */
class WxLoginClick implements View.OnClickListener {
    final FragmentLoginFill fill;

    WxLoginClick(FragmentLoginFill fill) {
        this.fill = fill;
    }

    @Override
    public void onClick(View view) {
        if (!App.isWeixinInstall()) {
            fill.showToast("请先安装微信");
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = WXEntryActivity.STATE_LOGIN;
        if (App.weixin.sendReq(req))
            fill.wxLoginButton.setEnabled(false);
    }
}
