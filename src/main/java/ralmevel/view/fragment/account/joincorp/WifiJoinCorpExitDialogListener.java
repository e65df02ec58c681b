package ralmevel.view.fragment.account.joincorp;

import ralmevel.controller.mgr.h.WifiCorpManager;
import ralmevel.model.app.AppContext;
import ralmevel.view.dialog.ConfirmCancelCallback;
import ralmevel.view.dialog.DialogConfirmCancel.ConfirmCancelDialogResult;

/**
 * confirm turns wifi on through WifiCorpManager and any other result navigates back; both paths
 * hide the loading indicator
 */
class WifiJoinCorpExitDialogListener implements ConfirmCancelCallback {

	final FragmentWifiJoinCorpList parent;

	WifiJoinCorpExitDialogListener(FragmentWifiJoinCorpList parent) {

		this.parent = parent;

	}

	@Override
	public void onResult(ConfirmCancelDialogResult result) {

		if (result.equals(ConfirmCancelDialogResult.Confirm)) {

			WifiCorpManager.getInstance().setWifiEnabled2(AppContext.getNavigator(), true);
			parent.hideLoading();

		} else {

			AppContext.getNavigator().back();
			parent.hideLoading();
		}

	}
}
