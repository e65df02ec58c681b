/*
 * Handles the confirm/cancel dialog result for a FragmentFace2Face. Confirm calls setWifiEnabled2
 * with true, clears progress and reloads the fragment; any other result navigates back, then
 * clears progress.
 */
package ralmevel.view.fragment.account.joincorp;

import ralmevel.view.dialog.DialogConfirmCancel.ConfirmCancelDialogResult;
import ralmevel.view.dialog.ConfirmCancelCallback;
import ralmevel.model.session.AppInfo;
import ralmevel.controller.mgr.wifi.WifiCorpManager;

class FaceLeaveConfirmListener implements ConfirmCancelCallback {
  final FragmentFace2Face fragment;
  
  FaceLeaveConfirmListener(FragmentFace2Face fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onResult(ConfirmCancelDialogResult result) {
    // Only Confirm takes this branch; every other enum value falls to the cancel path.
    if (result.equals(ConfirmCancelDialogResult.Confirm)) {
      // clicked OK
      WifiCorpManager.getInstance().setWifiEnabled2(AppInfo.getMainActivity(), true);
      fragment.dismissProgress();
      fragment.reload();
    } else {
      // clicked Cancel
      AppInfo.getMainActivity().back();
      fragment.dismissProgress();
    }
  }
}
