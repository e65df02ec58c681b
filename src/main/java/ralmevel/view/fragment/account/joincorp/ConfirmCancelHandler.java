/*
 * Turns a confirm/cancel dialog answer into the next step of face-to-face joining for a
 * FragmentFace2FaceAdmin. Confirm switches WiFi on and passes the nearby access points to
 * CorpManager.openFaceToFace, with the fragment as callback. Any other answer navigates back. Both
 * paths hide the fragment's loading indicator.
 */
package ralmevel.view.fragment.account.joincorp;

import ralmevel.controller.mgr.account.CorpManager;
import ralmevel.controller.mgr.wifi.WifiCorpManager;
import ralmevel.model.session.AppInfo;
import ralmevel.view.dialog.ConfirmCancelCallback;
import ralmevel.view.dialog.DialogConfirmCancel;

class ConfirmCancelHandler implements ConfirmCancelCallback {
    final FragmentFace2FaceAdmin fragment;

    ConfirmCancelHandler(FragmentFace2FaceAdmin fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(DialogConfirmCancel.ConfirmCancelDialogResult dialogResult) {
        if (dialogResult.equals(DialogConfirmCancel.ConfirmCancelDialogResult.Confirm)) {
            // WiFi is switched on before the nearby access points are read for openFaceToFace.
            WifiCorpManager.getInstance().setWifiEnabled2(AppInfo.getMainActivity(), true);
            fragment.hideLoading();
            CorpManager.getInstance().openFaceToFace(
                    WifiCorpManager.getInstance().getNearbyAps(AppInfo.getMainActivity(), 10),
                    fragment);
        } else {
            AppInfo.getMainActivity().back();
            fragment.hideLoading();
        }
    }
}
