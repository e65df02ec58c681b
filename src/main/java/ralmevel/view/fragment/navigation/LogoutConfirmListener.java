/*
 * Logs out through the main activity only when the dialog result is Confirm; any other result
 * leaves the session as it is.
 */
package ralmevel.view.fragment.navigation;

import ralmevel.model.session.AppInfo;
import ralmevel.view.dialog.ConfirmCancelCallback;
import ralmevel.view.dialog.DialogConfirmCancel.ConfirmCancelDialogResult;

class LogoutConfirmListener implements ConfirmCancelCallback {
	LogoutConfirmListener(LogoutClickListener parent) {
		this.parent = parent;
	}
	
	final LogoutClickListener parent;
	
	@Override
	public void onResult(ConfirmCancelDialogResult result) {
		if (result.equals(ConfirmCancelDialogResult.Confirm)) {
            AppInfo.mainActivity.logout();
		}
	}
}
