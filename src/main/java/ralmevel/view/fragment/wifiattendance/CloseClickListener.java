/*
 * Dismisses the dialog it is attached to and does nothing else; host is stored but not read here.
 */
package ralmevel.view.fragment.wifiattendance;

import android.content.DialogInterface;

/**
 * Closes the exempt-staff picker without saving.
 */
class CloseClickListener implements DialogInterface.OnClickListener {

    final WifiAttendTopNav host;

    CloseClickListener(WifiAttendTopNav that) {
        host = that;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
