/*
 * Receives the outcome of CalendarTimeDialog: a chosen calendar, which may be null, or a cancel.
 */
package ralmevel.view.view;

import java.util.Calendar;

public interface CalendarTimeCallback {
    void onCancel();

    void onConfirm(Calendar calendar);
}
