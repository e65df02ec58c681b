/*
 * Handles the reply to the older-days request sent by CalendarPullRefreshListener.onLoadMore. If
 * there is an error message, it shows it as a short toast. Otherwise it applies the returned days
 * for its stored range with both flags false. In both cases it then ends the list's load-more
 * state.
 */
package ralmevel.view.fragment.task;

import android.widget.Toast;

import com.tencent.esecureshark.MESecure.SCESecureTaskGetProjectCalendar;

import ralmevel.controller.mgr.task.CalendarCallback;
import ralmevel.model.session.AppInfo;
import ralmevel.view.view.lock.FileUtils;

class CalendarBackwardCallback implements CalendarCallback {
    @Override
    public void onCalendar(String errorMessage, SCESecureTaskGetProjectCalendar info) {
        if (!FileUtils.isBlank(errorMessage)) {
            Toast validationToast = Toast.makeText(AppInfo.application, errorMessage, Toast.LENGTH_SHORT);
            validationToast.show();
            // The load-more state is completed on the error path too, so the list does not stay
            // stuck loading after a failed request.
            listener.calendar.listView.onLoadComplete();
            return;
        }
        // Both flags are false here, while the forward and initial-load callbacks pass true for
        // both.
        listener.calendar.applyCalendar(startTime, endTime, false, false, info);
        listener.calendar.listView.onLoadComplete();
    }

    final CalendarPullRefreshListener listener;
    /**
     * Range bounds in seconds, as computed in onLoadMore: four days apart, ending one day before
     * the previously loaded end.
     */
    final long startTime;
    final long endTime;

    CalendarBackwardCallback(CalendarPullRefreshListener listener, long startTime, long endTime) {
        this.listener = listener;
        this.startTime = startTime;
        this.endTime = endTime;
    }
}
