/*
 * Builds the settings page: version check, feedback and about pages, the bound account status from
 * WXSP, and the gesture lock toggle. Each onResume re-reads the lock state and asks BaseManager
 * for the newest version, with this fragment as VersionListener. It also registers a local
 * broadcast receiver for four bind actions, which onPause unregisters. onVersionInfo decides
 * whether the check-update row opens FragmentVersionUpdate, and onClick dispatches the three rows
 * by view id.
 */
package ralmevel.view.fragment.navigation;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.tencent.ralmevel.R;
import com.tencent.esecureshark.MESecure.SC_ClientVersionInfo;

import ralmevel.controller.mgr.BaseManager;
import ralmevel.controller.mgr.account.LoginManager;
import ralmevel.controller.mgr.version.VersionListener;
import ralmevel.controller.mgr.g.WxBindManager;
import ralmevel.model.sp.WXSP;
import ralmevel.model.session.AppInfo;
import ralmevel.view.fragment.BaseFragment;
import ralmevel.view.fragment.FragmentAbout;
import ralmevel.view.fragment.FragmentFeedback;
import ralmevel.view.view.topbar.RalmeVelTopbar;

import roboguice.inject.InjectView;

public class FragmentSetting extends BaseFragment implements View.OnClickListener,VersionListener {

	@InjectView(R.id.topbar)
	private RalmeVelTopbar topbar;
	@InjectView(R.id.update_status)
	private TextView updateStatus;
	@InjectView(R.id.check_update)
	private View checkUpdateButton;
	@InjectView(R.id.feedback)
	private View feedbackButton;
	@InjectView(R.id.about)
	private View aboutButton;
	@InjectView(R.id.update_new_icon)
	private View updateNewIcon;
	@InjectView(R.id.need_review_message)
	private View reviewMessage;
	@InjectView(R.id.attach_weixin_status)
	TextView weixinStatus;
	@InjectView(R.id.attach_weixin)
	View attachWeixinView;
	
	private BroadcastReceiver weixinBindReceiver;

	@InjectView(R.id.security_toggle)
	ToggleButton securityToggle;

	@InjectView(R.id.code_layout)
	private RelativeLayout codeLayout;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_setting, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// weixinClickListener must exist before refreshWeixinStatus, which attaches it to the row
		// when an account is bound.
		weixinClickListener=new WeChatClickListener();
		setupTopbar();
		refreshWeixinStatus();
		checkUpdateButton.setOnClickListener(this);
		feedbackButton.setOnClickListener(this);
		aboutButton.setOnClickListener(this);
		reviewMessage.setOnClickListener(new SettingNoticeClickListener(this));

		securityToggle.setOnClickListener(new GestureLockToggleListener(this));
		codeLayout.setOnClickListener(new GestureLockEnableListener(this));
	}

	private void refreshWeixinStatus(){
		// When bound, the row shows the stored username and uses weixinClickListener; when
		// unbound, it shows the no_attach_wx string and gets a new BindWeixinClickListener.
		if(WXSP.instance.isWxBound())
		{
			weixinStatus.setText(WXSP.instance.getWxUsername());
			attachWeixinView.setOnClickListener(weixinClickListener);
		}else{
			weixinStatus.setText(getString(R.string.no_attach_wx));
			attachWeixinView.setOnClickListener(new BindWeixinClickListener(this));
		}
	}
	View.OnClickListener weixinClickListener;
	
	@Override
	public void onResume() {
		super.onResume();
		attachWeixinView.setClickable(true);
		// The toggle mirrors LoginManager.hasPassword() on every resume, so changes made elsewhere
		// show when the page returns.
		boolean securityEnabled= LoginManager.hasPassword();
		securityToggle.setChecked(securityEnabled);
		// The new-version icon stays hidden until onVersionInfo reports a newer version.
		updateNewIcon.setVisibility(View.GONE);
		BaseManager.getGlobalManager().requestNewestVersion(1,this);
		
		// A new receiver is registered on each resume and unregistered in onPause, which keeps one
		// registration while the page is visible.
		IntentFilter intentFilter=new IntentFilter();
		intentFilter.addAction("com.tencent.ralmevel.wx.bind.success");
		intentFilter.addAction("com.tencent.ralmevel.wx.bind.cancel");
		intentFilter.addAction("com.tencent.ralmevel.wx.bind.denied");
		intentFilter.addAction("com.tencent.ralmevel.wx.bind.unknown");
		weixinBindReceiver=new WeChatAuthReceiver(this);
		LocalBroadcastManager.getInstance(AppInfo.getMainActivity()).registerReceiver(weixinBindReceiver, intentFilter);
	}
	@Override
	public void onPause() {
		super.onPause();
		if(weixinBindReceiver!=null)
			LocalBroadcastManager.getInstance(AppInfo.getMainActivity()).unregisterReceiver(weixinBindReceiver);
	}

	private void setupTopbar() {
		topbar.setTitle("设置");
	}


	@Override
	public void onVersionInfo(SC_ClientVersionInfo version) {
		// Example: with AppInfo.versionCode 10, a reported version 12 tags checkUpdateButton with
		// the info and shows the icon and formatted number. A reported 10 or 0 shows update_new
		// and removes the click listener, so the row does nothing.
		if (version.version > 0
				&& version.version > AppInfo.versionCode) {
			checkUpdateButton.setTag(version);
			checkUpdateButton.setOnClickListener(this);
			updateNewIcon.setVisibility(View.VISIBLE);
			updateStatus.setText(WxBindManager.formatVersion(version.version));
		} else {
			updateNewIcon.setVisibility(View.GONE);
			updateStatus.setText(R.string.update_new);
			checkUpdateButton.setOnClickListener(null);
		}
	}

	/**
	 * A failed version request changes nothing, so the icon stays hidden as onResume left it.
	 */
	@Override
	public void onError(String err) {

	}

	private void openVersionUpdate(SC_ClientVersionInfo version) {

		// A null tag, which the button has until onVersionInfo sets one, opens nothing.
		if (version != null && version.version > 0) {
			openPage(version, FragmentVersionUpdate.class, 1);
		}
	}

	private void openFeedback() {

		openPage(null, FragmentFeedback.class, 1);
	}

	private void openAbout() {
		openPage(null, FragmentAbout.class, 1);
	}


	@Override
	public void onClick(View v) {
		// Only the three registered ids do anything; any other view falls through.
		switch (v.getId()) {
		case R.id.check_update:
			openVersionUpdate((SC_ClientVersionInfo)v.getTag());
			break;
		case R.id.feedback:
			openFeedback();
			break;
		case R.id.about:
			openAbout();
			break;
		default:
			break;
		}
	}

}
