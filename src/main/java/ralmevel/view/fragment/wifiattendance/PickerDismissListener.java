/*
 * Sets the title bar's pickerBuilder to null whenever its dialog is dismissed, so no builder
 * outlives the picker.
 */
package ralmevel.view.fragment.wifiattendance;

import android.content.DialogInterface;

/**
 * Forgets the exempt-staff picker once it is closed.
 */
class PickerDismissListener implements DialogInterface.OnDismissListener {

    final WifiAttendTopNav host;

    PickerDismissListener(WifiAttendTopNav that) {
        host = that;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        host.pickerBuilder = null;
    }
}
