/*
 * Handles the confirm/cancel result for a FragmentWifiJoinCorpList. Confirm calls setWifiEnabled2
 * with true and clears progress; every other result navigates back before clearing progress.
 * Unlike FaceLeaveConfirmListener, the fragment is not reloaded.
 */
package ralmevel.view.fragment.account.joincorp;

import ralmevel.view.dialog.DialogConfirmCancel.ConfirmCancelDialogResult;
import ralmevel.view.dialog.ConfirmCancelCallback;
import ralmevel.model.session.AppInfo;
import ralmevel.controller.mgr.wifi.WifiCorpManager;

class LeaveCorpConfirmListener implements ConfirmCancelCallback {
  final FragmentWifiJoinCorpList fragment;
  
  LeaveCorpConfirmListener(FragmentWifiJoinCorpList fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onResult(ConfirmCancelDialogResult result) {
    if (result.equals(ConfirmCancelDialogResult.Confirm)) {
      // clicked OK
      WifiCorpManager.getInstance().setWifiEnabled2(AppInfo.getMainActivity(), true);
      fragment.dismissProgress();
    } else {
      // clicked Cancel
      AppInfo.getMainActivity().back();
      fragment.dismissProgress();
    }
  }
}
