package ralmevel.view.fragment.topcontent;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import ralmevel.view.fragment.account.FragmentJoinWizard;

/**
 * Receives the wx.login broadcasts for FragmentLoginFill while it is resumed. A login leads on as
 * a phone login does: the contact sync for a user with a corp, the join wizard for one without.
 */
class WxResultReceiver extends BroadcastReceiver {
    final FragmentLoginFill fill;

    WxResultReceiver(FragmentLoginFill fill) {
        this.fill = fill;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        fill.wxLoginButton.setEnabled(true);
        if ("com.tencent.ralmevel.wx.login.success".equals(action)) {
            fill.syncContacts();
        } else if ("com.tencent.ralmevel.wx.login.success.nocorp".equals(action)) {
            fill.openPage(null, FragmentJoinWizard.class, 1);
        } else if ("com.tencent.ralmevel.wx.login.nouser".equals(action)) {
            fill.showToast("该微信未绑定帐号，请用手机号登录");
        } else if ("com.tencent.ralmevel.wx.login.denied".equals(action)) {
            fill.showToast("授权被拒绝");
        } else if ("com.tencent.ralmevel.wx.login.cancel".equals(action)) {
            fill.showToast("用户取消授权");
        } else if ("com.tencent.ralmevel.wx.login.failure".equals(action)) {
            fill.showToast("授权失败，请稍后重试");
        }
    }
}
