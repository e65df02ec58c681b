/*
 * Shows a sorted list of app notice items in a ListView. Each resume posts a NoticeConfLoader to
 * run after 100 ms. The results reach onFetched, which either shows the error message or sorts and
 * displays the list. Push-setting outcomes arrive in onPushSet and onPushFailed, and both hide the
 * loading indicator. The list and topbar fields are filled by RoboGuice's @InjectView rather than
 * by findViewById.
 */
package ralmevel.view.fragment.myapp;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.tencent.ralmevel.R;

import ralmevel.controller.mgr.BaseManager;
import ralmevel.controller.mgr.app.AppPushCallBack;
import ralmevel.controller.mgr.app.AppUninstallCallBack;
import ralmevel.model.data.ErrorInfo;
import ralmevel.view.fragment.BaseFragment;
import ralmevel.view.view.topbar.RalmeVelTopbar;

import java.util.Collections;
import java.util.List;

import roboguice.inject.InjectView;

public class FragmentAppNoticeConf extends BaseFragment implements AppUninstallCallBack,AppPushCallBack {

	@InjectView(R.id.app_nocite_list)
	private ListView listView;
	@InjectView(R.id.topbar)
	private RalmeVelTopbar topbar;
	
	private NoticeAppListAdapter adapter;
	View contentView;
	final Handler handler = mainHandler;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if (contentView != null) {
			ViewGroup parent = (ViewGroup) contentView.getParent();
			if (parent != null) {
				parent.removeView(contentView);
			}
		} else {
			// Inflating against the container gives the root its layout params without attaching
			// it. Later calls reuse this view and first detach it from its old parent.
			contentView = inflater.inflate(R.layout.fragment_app_notice,
					container, false);
		}
		return contentView;
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		setTopbarTitle();
	}
	
	@Override
	public void onResume() {
        super.onResume();
        handler.postDelayed(new NoticeConfLoader(this), 100);
	}
	
	protected void showNotices(List notices) {
		if (notices != null) {
			// 排序通知列表
			Collections.sort(notices);
			// The adapter is created on the first result and reused afterwards through setItems.
			if (adapter == null) {
				adapter = new NoticeAppListAdapter(this, notices);
				listView.setAdapter(adapter);
			} else {
				adapter.setItems(notices);
			}
		}
	}
	
	/**
	 * 设置标题栏标题
	 */
	private void setTopbarTitle() {
		topbar.setTitle(R.string.app_message);
	}
	
	@Override
	public void onFetched(ErrorInfo error, List items) {
		// The fragment removes itself as a callback before it handles the result.
		BaseManager.getFileManager().removeCallBack(this);
		if (error != null) {
			showErrorMessage(error.message);
		} else {
			showNotices(items);
		}
	}
	
	@Override
	public void onPushFailed(ErrorInfo error) {
		dismissProgress();
		showErrorMessage(error.message);
	}
	
	@Override
	public void onUninstall(ErrorInfo error, int key) {
		
	}

	@Override
	public void onPushSet() {
		dismissProgress();
	}


	void showErrorMessage(String message) {
		showMessage(message);
	}

	void dismissProgress() {
		hideLoading();
	}

}
