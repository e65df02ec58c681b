/*
 * Handles the answer to the join confirm dialog raised from a company row's long click. Confirm
 * shows loading and sends the join request; any other result goes back and clears loading.
 */
package ralmevel.view.fragment.account.joincorp;

import com.tencent.esecureshark.MESecure.WFC_CorpInfo;

import ralmevel.controller.mgr.account.CorpManager;
import ralmevel.model.session.AppInfo;
import ralmevel.view.dialog.ConfirmCancelCallback;
import ralmevel.view.dialog.DialogConfirmCancel.ConfirmCancelDialogResult;

class WifiJoinCorpConfirmDialogListener implements ConfirmCancelCallback {

	final CorpItemLongClickListener parent;
	final WFC_CorpInfo info;
	
	WifiJoinCorpConfirmDialogListener(CorpItemLongClickListener parent,
			WFC_CorpInfo info) {
		this.parent = parent;
		this.info = info;
	}

	@Override
	public void onResult(ConfirmCancelDialogResult result) {

		if (result.equals(ConfirmCancelDialogResult.Confirm)) {
			
			parent.fragment.showLoading("正在处理，请稍候", false);
			// Sends the literal 4 with the row's cid, and the fragment reached through the
			// long-click listener receives the result.
			CorpManager.getInstance().request(4, info.cid, parent.fragment);
			
		} else {
			// Goes back first and then clears the loading state on the fragment.
			AppInfo.getMainActivity().back();
			parent.fragment.hideLoading();
		}

	}

}
