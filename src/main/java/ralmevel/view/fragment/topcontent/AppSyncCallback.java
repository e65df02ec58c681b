/*
 * Asks the file manager to fetch the user's apps (fetchMyApps), passing itself as the callback.
 * When the fetch returns, it hides the owning login fragment's loading indicator and reports the
 * outcome to its uiHandler: message 3 carries the error message, and empty message 2 signals
 * success.
 */
package ralmevel.view.fragment.topcontent;

import android.widget.Toast;

import ralmevel.controller.mgr.BaseManager;
import ralmevel.controller.mgr.app.AppUninstallCallBack;
import ralmevel.model.data.ErrorInfo;
import ralmevel.model.session.AppInfo;
import ralmevel.model.util.Logger;

import java.util.List;

class AppSyncCallback implements AppUninstallCallBack {
	final FragmentLoginFill owner;
	
	AppSyncCallback(FragmentLoginFill fill) {
		owner = fill;
	}
	
	public void register() {
		BaseManager.getFileManager().fetchMyApps(this);
	}
	
	@Override
	public void onUninstall(ErrorInfo errorInfo, int count) {
	}
	
	@Override
	public void onFetched(ErrorInfo error, List results) {
		Logger.infoWithTag("appSync", new StringBuilder().append("returned, has error:").append(error != null).toString());
		owner.hideLoading();
		if (error != null) {
			// If uiHandler is null, the result is dropped after loading has been hidden.
			if (owner.uiHandler != null) {
				owner.uiHandler.obtainMessage(3, error.message).sendToTarget();
			}
		} else if (owner.uiHandler != null) {
			owner.uiHandler.sendEmptyMessage(2);
		}
	}
}
