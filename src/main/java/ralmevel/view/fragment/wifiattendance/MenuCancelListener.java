package ralmevel.view.fragment.wifiattendance;

import android.view.View;

/**
 * Closes the admin menu without a choice.
 */
class MenuCancelListener implements View.OnClickListener {

    final AdminMenuDialog dialog;

    MenuCancelListener(AdminMenuDialog that) {
        dialog = that;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }

}
