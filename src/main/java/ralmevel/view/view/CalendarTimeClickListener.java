/*
 * Handles the ok and cancel buttons of CalendarTimeDialog by comparing the clicked view with the
 * dialog's button fields.
 */
package ralmevel.view.view;

import android.view.View;

class CalendarTimeClickListener extends SafeClickListener {
    final CalendarTimeDialog dialog;

    CalendarTimeClickListener(CalendarTimeDialog dialog) {
        this.dialog = dialog;
    }

    @Override // ralmevel.view.view.SafeClickListener
    public void onSafeClick(View clickedView) {
        // The dialog is dismissed before any callback runs, on every click, even when no callback
        // is set.
        dialog.dismiss();
        if (clickedView == dialog.okButton) {
            if (dialog.callback != null) {
                // The picker's value is stored on the dialog only when a callback exists, and is
                // then handed to onConfirm.
                dialog.calendar = dialog.timePicker.getCalendar();
                dialog.callback.onConfirm(dialog.calendar);
            }
        } else if (clickedView == dialog.cancelButton && dialog.callback != null) {
            dialog.callback.onCancel();
        }
    }
}
