package ralmevel.controller.mgr.task;

import com.tencent.esecureshark.MESecure.SCESecureTaskGetProjectPercentLog;

import ralmevel.model.data.ProjectScheduleData;
import ralmevel.view.view.lock.FileUtils;

/**
 * Delivers the project percent result once, then clears the listener so later responses are not
 * sent to it.
 */
class ProjectPercentHandler implements ResponseHandler {
    final TaskManager manager;

    ProjectPercentHandler(TaskManager manager) {
        this.manager = manager;
    }

    @Override
    public void onResponse(Object response, Object request, String error) {
        handleResult((SCESecureTaskGetProjectPercentLog)response, request, error);
    }

    public void handleResult(SCESecureTaskGetProjectPercentLog percentLog, Object request, String error) {
        ProjectScheduleInput query = (ProjectScheduleInput)request;
        // The request must be a ProjectScheduleInput holding the project id and date range. The
        // response is only read when error is blank; otherwise the listener gets null.
        ProjectScheduleData scheduleData = FileUtils.isBlank(error) ? ProjectScheduleData.build(query.projectId, query.startDate, query.endDate, percentLog.vPlanPercnets, percentLog.vRealPercents) : null;
        if(this.manager.scheduleCallback != null) {
            this.manager.scheduleCallback.onSchedule(error, scheduleData);
            this.manager.scheduleCallback = null;
        }

    }
}
