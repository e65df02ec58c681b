/*
 * Handles the reply to a request that adds a task to the attention list. The request object is the
 * task id as a Long, and a blank error adds that id to the local attention store. The listener
 * kept for that id in releaseListeners gets the error and is then removed, so it fires once.
 */
package ralmevel.controller.mgr.task;

import com.qq.taf.jce.JceStruct;

import ralmevel.model.session.AppInfo;
import ralmevel.model.database.TaskRepository;
import ralmevel.view.view.lock.FileUtils;

class ReleaseHandler implements TaskResponseHandler {
    final TaskManager manager;

    ReleaseHandler(TaskManager manager) {
        this.manager = manager;
    }

    @Override
    public void onResult(Object response, Object request, String error) {
        this.handleResult(((JceStruct)response), request, error);
    }

    public void handleResult(JceStruct response, Object request, String error) {
        long taskId = ((Long)request).longValue();
        if(FileUtils.isBlank(error)) {
            TaskRepository.addAttentionTask(AppInfo.application, taskId);
        }

        if(this.manager.releaseListeners.containsKey(Long.valueOf(taskId))) {
            ((ReleaseListener)this.manager.releaseListeners.get(Long.valueOf(taskId))).onResult(error);
            this.manager.releaseListeners.remove(Long.valueOf(taskId));
        }

    }
}
