/*
 * Acts on the answer to a confirm or cancel dialog shown by FragmentFace2FaceAdmin. Confirm turns
 * Wi-Fi on and starts a nearby corp search whose results go back to the fragment; any other answer
 * goes back a screen.
 */
package ralmevel.view.fragment.account.joincorp;

import ralmevel.controller.mgr.account.ControllerManager;
import ralmevel.controller.mgr.wifi.WifiCorpManager;
import ralmevel.model.session.AppInfo;
import ralmevel.view.dialog.ConfirmCancelCallback;
import ralmevel.view.dialog.DialogConfirmCancel.ConfirmCancelDialogResult;

class FaceAdminDialogResultListener implements ConfirmCancelCallback {
    final FragmentFace2FaceAdmin fragment;

    FaceAdminDialogResultListener(FragmentFace2FaceAdmin p) {
        fragment = p;
    }

    @Override
    public void onResult(ConfirmCancelDialogResult result) {
        if (result.equals(ConfirmCancelDialogResult.Confirm)) {
            WifiCorpManager.getInstance().setWifiEnabled2(AppInfo.getMainActivity(), true);
            fragment.hideLoading();
            // The nearby access points, fetched with an argument of 10, are passed on with the
            // fragment as the callback.
            ControllerManager.getInstance().findCorpNearby(
                    WifiCorpManager.getInstance().getNearbyAps(AppInfo.getMainActivity(),
                            10),
                    fragment);
        } else {
            AppInfo.getMainActivity().back();
            fragment.hideLoading();
        }
    }
}
