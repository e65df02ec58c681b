/*
 * Handles the reply to the first calendar request. On error it only shows the message as a toast.
 * Otherwise it applies the days with both flags true and then scrolls the list to the calendar's
 * todayPosition.
 */
package ralmevel.view.fragment.task;

import android.widget.Toast;

import com.tencent.esecureshark.MESecure.SCESecureTaskGetProjectCalendar;

import ralmevel.controller.mgr.task.CalendarCallback;
import ralmevel.model.session.AppInfo;
import ralmevel.view.view.lock.FileUtils;

class CalendarLoadCallback implements CalendarCallback {
    CalendarLoadCallback(FragmentTaskCalendar calendar, long startTime, long endTime) {
        this.calendar = calendar;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    @Override
    public void onCalendar(String errorMessage, SCESecureTaskGetProjectCalendar info) {
        if (!FileUtils.isBlank(errorMessage)) {
            Toast validationToast = Toast.makeText(AppInfo.application, errorMessage, Toast.LENGTH_SHORT);
            validationToast.show();
            return;
        }
        calendar.applyCalendar(startTime, endTime, true, true, info);
        // The selection comes after applyCalendar, so todayPosition is read only once the new days
        // are in place.
        calendar.listView.setSelection(calendar.todayPosition);
    }


    /**
     * Unlike the pull callbacks, this one holds the calendar fragment directly because it has no
     * listener to go through.
     */
    final FragmentTaskCalendar calendar;
    final long startTime;
    final long endTime;
}
