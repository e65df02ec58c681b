/*
 * Builds a MyTaskData bundle from the my-task reply for the current user, sorts its projects and
 * stories, saves the bundle and reports it once to the manager's navigationCallback. On an error
 * nothing is built or saved, and the callback gets null.
 */
package ralmevel.controller.mgr.task;

import com.tencent.esecureshark.MESecure.SCESecureTaskGetMyTask;

import ralmevel.model.session.AppInfo;
import ralmevel.model.data.MyTaskData;
import ralmevel.model.database.TaskRepository;
import ralmevel.model.util.ListUtil;
import ralmevel.view.view.lock.FileUtils;

import java.util.Collections;

class MyTaskHandler implements ResponseHandler {
    final TaskManager manager;

    MyTaskHandler(TaskManager manager) {
        this.manager = manager;
    }

    @Override
    public void onResponse(Object response, Object request, String error) {
        this.handleResult(((SCESecureTaskGetMyTask)response), request, error);
    }

    public void handleResult(SCESecureTaskGetMyTask myTask, Object request, String error) {
        MyTaskData taskData = null;
        if(FileUtils.isBlank(error)) {
            taskData = MyTaskData.buildFor(myTask, this.manager.getCommonInput().userId);
            if(!ListUtil.isEmpty(taskData.projects)) {
                Collections.sort(taskData.projects);
            }

            if(!ListUtil.isEmpty(taskData.stories)) {
                Collections.sort(taskData.stories);
            }

            // Sorting comes before saving, so the stored bundle and the callback both see sorted
            // projects and stories.
            TaskRepository.saveTaskBundle(AppInfo.application, taskData);
        }

        // The callback is cleared after one call; a later reply with no new callback is still
        // saved but reported to no one.
        if(this.manager.navigationCallback != null) {
            this.manager.navigationCallback.onMyTask(error, taskData);
            this.manager.navigationCallback = null;
        }

    }
}
