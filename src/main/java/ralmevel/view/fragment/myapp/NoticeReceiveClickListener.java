package ralmevel.view.fragment.myapp;

import android.view.View;
import android.widget.ToggleButton;

import ralmevel.controller.mgr.BaseManager;
import ralmevel.model.data.AppInfo;

/**
 * A row's notice switch: sends the app's new push setting (9757); the screen hears the answer.
 */
class NoticeReceiveClickListener implements View.OnClickListener {
	final NoticeAppListAdapter adapter;
	final AppInfo info;

	NoticeReceiveClickListener(NoticeAppListAdapter adapter, AppInfo info) {
		this.adapter = adapter;
		this.info = info;
	}

	@Override
	public void onClick(View v) {
		// the button has already switched: checked means the app's messages are received
		boolean receive = ((ToggleButton) v).isChecked();
		info.receivePush = receive;
		info.pushClosed = !receive;
		adapter.conf.showLoading(adapter.conf.getString(com.tencent.ralmevel.R.string.app_notice_saving), true);
		BaseManager.getFileManager().setPushConfig(info, adapter.conf);
	}
}
