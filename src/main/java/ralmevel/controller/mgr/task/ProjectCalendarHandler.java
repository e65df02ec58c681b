/*
 * Passes the project-calendar reply to the manager's calendarListener as received, without
 * converting or storing it, together with the error. The listener stays registered for later
 * replies.
 */
package ralmevel.controller.mgr.task;

import com.tencent.esecureshark.MESecure.SCESecureTaskGetProjectCalendar;

class ProjectCalendarHandler implements TaskResponseHandler {
    final TaskManager manager;

    ProjectCalendarHandler(TaskManager manager) {
        this.manager = manager;
    }

    @Override
    public void onResult(Object response, Object request, String error) {
        this.handleResult(((SCESecureTaskGetProjectCalendar)response), request, error);
    }

    public void handleResult(SCESecureTaskGetProjectCalendar calendar, Object request, String error) {
        if(this.manager.calendarListener != null) {
            this.manager.calendarListener.onResult(error, calendar);
        }

    }
}
