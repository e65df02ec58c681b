/*
 * Handles the answer to a confirm or cancel dialog on the Wi-Fi company list. Confirm turns Wi-Fi
 * on and clears loading but starts no search; any other result goes back and clears loading.
 */
package ralmevel.view.fragment.account.joincorp;

import ralmevel.controller.mgr.wifi.WifiCorpManager;
import ralmevel.model.session.AppInfo;
import ralmevel.view.dialog.ConfirmCancelCallback;
import ralmevel.view.dialog.DialogConfirmCancel.ConfirmCancelDialogResult;

class WifiJoinCorpExitDialogListener implements ConfirmCancelCallback {

	final FragmentWifiJoinCorpList parent;

	WifiJoinCorpExitDialogListener(FragmentWifiJoinCorpList parent) {

		this.parent = parent;

	}

	@Override
	public void onResult(ConfirmCancelDialogResult result) {

		if (result.equals(ConfirmCancelDialogResult.Confirm)) {

			WifiCorpManager.getInstance().setWifiEnabled2(AppInfo.getMainActivity(), true);
			parent.hideLoading();

		} else {

			AppInfo.getMainActivity().back();
			parent.hideLoading();
		}

	}
}
