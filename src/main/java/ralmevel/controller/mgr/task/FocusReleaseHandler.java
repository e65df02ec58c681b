/*
 * Handles the reply to a request that drops a task from the attention list. The request object is
 * the task id as a Long, and a blank error removes that id from the local attention store. The
 * listener kept for that id in focusReleaseListeners then gets the error and is removed, so it
 * fires once.
 */
package ralmevel.controller.mgr.task;

import com.qq.taf.jce.JceStruct;

import ralmevel.model.session.AppInfo;
import ralmevel.model.database.TaskRepository;
import ralmevel.view.view.lock.FileUtils;

class FocusReleaseHandler implements TaskResponseHandler {
    final TaskManager manager;

    FocusReleaseHandler(TaskManager manager) {
        this.manager = manager;
    }

    @Override
    public void onResult(Object response, Object request, String error) {
        this.handleResult(((JceStruct)response), request, error);
    }

    public void handleResult(JceStruct response, Object request, String error) {
        long taskId = ((Long)request).longValue();
        if(FileUtils.isBlank(error)) {
            TaskRepository.removeAttentionTask(AppInfo.application, taskId);
        }

        if(this.manager.focusReleaseListeners.containsKey(Long.valueOf(taskId))) {
            ((FocusReleaseListener)this.manager.focusReleaseListeners.get(Long.valueOf(taskId))).onRemoveResult(error);
            this.manager.focusReleaseListeners.remove(Long.valueOf(taskId));
        }

    }
}
