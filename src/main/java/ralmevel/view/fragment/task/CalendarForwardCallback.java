/*
 * Handles the reply to the later-days request sent by CalendarPullRefreshListener.onRefresh. If
 * there is an error message, it shows it as a short toast. Otherwise it applies the returned days
 * for its stored range with both flags true. In both cases it then ends the list's refresh state.
 */
package ralmevel.view.fragment.task;

import android.widget.Toast;

import com.tencent.esecureshark.MESecure.SCESecureTaskGetProjectCalendar;

import ralmevel.controller.mgr.task.CalendarCallback;
import ralmevel.model.session.AppInfo;
import ralmevel.view.view.lock.FileUtils;

class CalendarForwardCallback implements CalendarCallback {
    @Override
    public void onCalendar(String errorMessage, SCESecureTaskGetProjectCalendar info) {
        if (!FileUtils.isBlank(errorMessage)) {
            Toast validationToast = Toast.makeText(AppInfo.application, errorMessage, Toast.LENGTH_SHORT);
            validationToast.show();
            // The refresh state is completed on the error path too, so the pull-down indicator
            // does not stay on after a failed request.
            listener.calendar.listView.onRefreshComplete();
            return;
        }
        listener.calendar.applyCalendar(startTime, endTime, true, true, info);
        listener.calendar.listView.onRefreshComplete();
    }

    final CalendarPullRefreshListener listener;
    /**
     * Range bounds in seconds, as computed in onRefresh: starting one day after the previously
     * loaded start and ending four days later.
     */
    final long startTime;
    final long endTime;

    CalendarForwardCallback(CalendarPullRefreshListener listener, long startTime, long endTime) {
        this.listener = listener;
        this.startTime = startTime;
        this.endTime = endTime;
    }
}
