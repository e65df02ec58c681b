package ralmevel.view.fragment.topcontent;

import android.widget.Toast;

import ralmevel.controller.mgr.BaseManager;
import ralmevel.controller.mgr.SyncManagerCallbacks;
import ralmevel.model.data.ErrorInfo;
import ralmevel.model.session.AppInfo;
import ralmevel.model.util.Logger;

import java.util.List;

/**
 * Receives the file manager's query result for FragmentLoginFill and then triggers the main screen
 * through its handler.
 */
class AppSyncCallback implements SyncManagerCallbacks.QueryCallback {
	final FragmentLoginFill owner;
	
	AppSyncCallback(FragmentLoginFill fill) {
		owner = fill;
	}
	
	/**
	 * No results arrive until this is called; the constructor does not register the callback.
	 */
	public void register() {
		BaseManager.getFileManager().addQueryCallback(this);
	}
	
	@Override
	public void onQueryCount(ErrorInfo errorInfo, int count) {
	}
	
	@Override
	public void onQueryResult(ErrorInfo error, List results) {
		Logger.infoWithTag("appSync", new StringBuilder().append("returned, has error:").append(error != null).toString());
		// Loading is dismissed in both cases. Without an error, message 2 is posted, or nothing
		// happens if the handler is null.
		owner.hideLoading();
		if (error != null) {
			Toast.makeText(AppInfo.mainActivity, error.message, 0).show();
		} else if (owner.uiHandler != null) {
			owner.uiHandler.sendEmptyMessage(2);
		}
	}
}
