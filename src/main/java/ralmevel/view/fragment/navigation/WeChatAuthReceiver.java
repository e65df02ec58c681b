/*
 * Receives WeChat bind broadcasts for the settings fragment. On success it shows the stored WeChat
 * username, swaps in the bound row's listener and sends the openid and username to WxBindManager,
 * with WxBindResultCallback reporting back. The cancel, denied and unknown actions each show their
 * own toast, and other actions do nothing.
 */
package ralmevel.view.fragment.navigation;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import ralmevel.controller.mgr.g.WxBindManager;
import ralmevel.model.sp.WXSP;

class WeChatAuthReceiver extends BroadcastReceiver {
	WeChatAuthReceiver(FragmentSetting fragment) {
		this.fragment = fragment;
	}
	
	final FragmentSetting fragment;
	
    @Override
    public void onReceive(Context context, android.content.Intent intent) {
        String action = intent.getAction();
        // The success check stands apart from the chain below, and each action matches at most one
        // branch; getAction must return non-null for equals to work.
        if (action.equals("com.tencent.ralmevel.wx.bind.success")) {
            // first set the new username and then set the OnClickListener
        	this.fragment.weixinStatus.setText(WXSP.instance.getWxUsername());
            // Swaps in the bound row's listener (FragmentSetting.weixinClickListener) in place of the row's previous listener.
            this.fragment.attachWeixinView.setOnClickListener(this.fragment.weixinClickListener);
            // The openid comes from an intent extra; if the extra is missing, null is passed on.
            new WxBindManager().bindWx(new WxBindResultCallback(this.fragment), intent.getStringExtra("openid"), WXSP.instance.getWxUsername());
        }

        if (action.equals("com.tencent.ralmevel.wx.bind.cancel")) {
            this.fragment.showToast("用户取消授权");
        } else if (action.equals("com.tencent.ralmevel.wx.bind.denied")) {
            this.fragment.showToast("授权被拒绝");
        } else if (action.equals("com.tencent.ralmevel.wx.bind.unknown")) {
            this.fragment.showToast("授权失败，请稍后重试");
        }
    }
}
