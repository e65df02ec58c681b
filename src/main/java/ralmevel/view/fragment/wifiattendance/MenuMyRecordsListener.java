/*
 * Dismisses the admin menu and reports the my-records choice, but only when a menu listener is
 * set.
 */
package ralmevel.view.fragment.wifiattendance;

import android.view.View;

class MenuMyRecordsListener implements View.OnClickListener {

    final AdminMenuDialog dialog;

    MenuMyRecordsListener(AdminMenuDialog that) {
        dialog = that;
    }

    @Override
    public void onClick(View v) {
        if (dialog.menuListener != null) {
            dialog.dismiss();
            dialog.menuListener.onMyRecords();
        }
    }

}
