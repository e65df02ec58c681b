/*
 * Applies the result of a task progress change: a success writes the new percent to the local
 * store, and either outcome goes once to the CountCallback that TaskManager.changePercent
 * registered for the task.
 */
package ralmevel.controller.mgr.task;

import com.qq.taf.jce.JceStruct;

import ralmevel.model.session.AppInfo;
import ralmevel.model.database.TaskDao;
import ralmevel.view.view.lock.StringUtils;

class PercentChangeHandler implements ResponseHandler {
    final TaskManager taskManager;

    PercentChangeHandler(TaskManager taskManager) {
        this.taskManager = taskManager;
    }

    @Override
    public void onResponse(Object body, Object param, String errorMessage) {
        onPercentChangeResult((JceStruct) body, param, errorMessage);
    }

    public void onPercentChangeResult(JceStruct resp, Object param, String errorMessage) {
        // Built by changePercent: projectId holds the task id, index the old percent and count the
        // new one.
        TaskQueryParams bundle = (TaskQueryParams) param;
        if (StringUtils.isEmpty(errorMessage)) {
            TaskDao.updateActurePercent(AppInfo.application, null,
                    bundle.projectId, bundle.count);
        }

        if (taskManager.percentCallbacks.containsKey(bundle.projectId)) {
            ((CountCallback) taskManager.percentCallbacks.get(bundle.projectId)).onProgress(errorMessage,
                    bundle.projectId, bundle.index, bundle.count);
            taskManager.percentCallbacks.remove(bundle.projectId);
        }
    }

}
