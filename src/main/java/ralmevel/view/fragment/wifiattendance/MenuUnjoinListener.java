/*
 * Closes the admin menu, then has the owner set on it open the exempt-staff picker; if no owner
 * was set, the tap does nothing.
 */
package ralmevel.view.fragment.wifiattendance;

import android.view.View;

/**
 * Opens the picker of staff exempt from attendance.
 */
class MenuUnjoinListener implements View.OnClickListener {

    final AdminMenuDialog dialog;

    MenuUnjoinListener(AdminMenuDialog that) {
        dialog = that;
    }

    @Override
    public void onClick(View v) {
        if (dialog.menuListener != null) {
            dialog.dismiss();
            dialog.menuListener.onUnjoin();
        }
    }

}
