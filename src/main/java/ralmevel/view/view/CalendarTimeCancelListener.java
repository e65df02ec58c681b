/*
 * Passes a dialog cancel event to CalendarTimeDialog's callback as onConfirm with a null calendar
 * rather than onCancel, and only when a callback is set.
 */
package ralmevel.view.view;

import android.content.DialogInterface;

class CalendarTimeCancelListener implements DialogInterface.OnCancelListener {
    final CalendarTimeDialog dialog;

    CalendarTimeCancelListener(CalendarTimeDialog dialog) {
        this.dialog = dialog;
    }

    @Override // android.content.DialogInterface.OnCancelListener
    public void onCancel(DialogInterface dialogInterface) {
        if (dialog.callback != null) {
            dialog.callback.onConfirm(null);
        }
    }
}
