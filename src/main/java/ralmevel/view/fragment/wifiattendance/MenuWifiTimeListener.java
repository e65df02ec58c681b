/*
 * Closes the admin menu, then has the owner set on it open the attendance times; with no owner
 * set, the menu stays open.
 */
package ralmevel.view.fragment.wifiattendance;

import android.view.View;

/**
 * Opens the attendance times.
 */
class MenuWifiTimeListener implements View.OnClickListener {

    final AdminMenuDialog dialog;

    MenuWifiTimeListener(AdminMenuDialog that) {
        dialog = that;
    }

    @Override
    public void onClick(View v) {
        if (dialog.menuListener != null) {
            dialog.dismiss();
            dialog.menuListener.onWifiTime();
        }
    }

}
