/*
 * Sends a back-arrow tap on the device management screen to the host fragment's main activity,
 * which carries out the navigation.
 */
package ralmevel.view.fragment.devicemanagement;

import android.view.View;

import ralmevel.view.view.SafeClickListener;

/**
 * The top bar's back arrow: leaves device management.
 */
class BackClickListener extends SafeClickListener {
    final FragmentAppAdminDeviceManagement host;

    BackClickListener(FragmentAppAdminDeviceManagement host) {
        this.host = host;
    }

    @Override
    public void onSafeClick(View v) {
        // mainActivity is read at tap time, so the host must have it set before the arrow can be
        // used.
        host.mainActivity.back();
    }
}
