/*
 * Handles the answer to a confirm or cancel dialog on the face-to-face page. Confirm turns Wi-Fi
 * on, clears loading and starts the company search; any other result leaves the page and clears
 * loading.
 */
package ralmevel.view.fragment.account.joincorp;

import ralmevel.controller.mgr.wifi.WifiCorpManager;
import ralmevel.model.session.AppInfo;
import ralmevel.view.dialog.ConfirmCancelCallback;
import ralmevel.view.dialog.DialogConfirmCancel.ConfirmCancelDialogResult;

class Face2FaceExitDialogListener implements ConfirmCancelCallback {
	final FragmentFace2Face fragment;

	Face2FaceExitDialogListener(FragmentFace2Face fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onResult(ConfirmCancelDialogResult result) {
		if (result.equals(ConfirmCancelDialogResult.Confirm)) {
			// Wi-Fi is enabled first, then the loading state is cleared, and only then is
			// searchCorp started.
			WifiCorpManager.getInstance().setWifiEnabled2(AppInfo.getMainActivity(), true);
			fragment.hideLoading();
			fragment.searchCorp();
		} else {
			AppInfo.getMainActivity().back();
			fragment.hideLoading();
		}
	}
}
