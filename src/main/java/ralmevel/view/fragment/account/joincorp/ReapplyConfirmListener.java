/*
 * Acts on the reapply confirmation opened by WifiCorpLongClickListener. Confirm shows loading on
 * that listener's fragment and sends request 4 for the stored corp's cid through CorpManager, with
 * the fragment as callback; any other result navigates back and hides loading.
 */
package ralmevel.view.fragment.account.joincorp;

import com.tencent.esecureshark.MESecure.WFC_CorpInfo;

import ralmevel.view.dialog.DialogConfirmCancel.ConfirmCancelDialogResult;
import ralmevel.view.dialog.ConfirmCancelCallback;
import ralmevel.model.session.AppInfo;
import ralmevel.controller.mgr.account.CorpManager;

class ReapplyConfirmListener implements ConfirmCancelCallback {
  final WifiCorpLongClickListener parent;
  final WFC_CorpInfo corpInfo;
  
  ReapplyConfirmListener(WifiCorpLongClickListener parent, WFC_CorpInfo corpInfo) {
    this.parent = parent;
    this.corpInfo = corpInfo;
  }

  @Override
  public void onResult(ConfirmCancelDialogResult result) {
    if (result.equals(ConfirmCancelDialogResult.Confirm)) {
      // clicked OK
      parent.fragment.showLoading("正在处理，请稍候", false);
      CorpManager.getInstance().request(
          4, corpInfo.cid, parent.fragment);
    } else {
      // clicked Cancel
      AppInfo.getMainActivity().back();
      parent.fragment.hideLoading();
    }
  }
}
