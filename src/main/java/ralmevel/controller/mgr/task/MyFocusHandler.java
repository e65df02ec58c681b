/*
 * Turns the server's followed-task reply into ProjectTask objects, saves them as the local
 * attention tasks and passes them to the manager's focusListener. On an error nothing is saved,
 * and the listener receives the error with a null list.
 */
package ralmevel.controller.mgr.task;

import com.tencent.esecureshark.MESecure.SCESecureTaskGetMyFocusByPoject;

import ralmevel.model.session.AppInfo;
import ralmevel.model.data.ProjectTask;
import ralmevel.model.database.TaskRepository;
import ralmevel.view.view.lock.FileUtils;

import java.util.ArrayList;

class MyFocusHandler implements TaskResponseHandler {
    final TaskManager manager;

    MyFocusHandler(TaskManager manager) {
        this.manager = manager;
    }

    @Override
    public void onResult(Object response, Object request, String error) {
        this.handleResult(((SCESecureTaskGetMyFocusByPoject)response), request, error);
    }

    public void handleResult(SCESecureTaskGetMyFocusByPoject focusByProject, Object request, String error) {
        ((Long)request).longValue();
        ArrayList stories = null;
        if(FileUtils.isBlank(error)) {
            stories = ProjectTask.fromStoryList(focusByProject.vStorys);
            TaskRepository.saveAttentionTasks(AppInfo.application, stories);
        }

        // focusListener is not cleared after the call, so one listener receives every later reply
        // as well.
        if(this.manager.focusListener != null) {
            this.manager.focusListener.onResult(error, stories);
        }

    }
}
