/*
 * Converts the stories in a my-task reply into ProjectTask objects, saves them as personal tasks
 * and passes them to the manager's storyListener. On an error nothing is saved, and the listener
 * gets null stories.
 */
package ralmevel.controller.mgr.task;

import com.tencent.esecureshark.MESecure.SCESecureTaskGetMyTask;

import ralmevel.model.session.AppInfo;
import ralmevel.model.data.ProjectTask;
import ralmevel.model.database.TaskRepository;
import ralmevel.model.util.ListUtil;
import ralmevel.view.view.lock.FileUtils;

import java.util.ArrayList;
import java.util.Collections;

class StoryHandler implements TaskResponseHandler {
    final TaskManager manager;

    StoryHandler(TaskManager manager) {
        this.manager = manager;
    }

    @Override
    public void onResult(Object response, Object request, String error) {
        this.handleResult(((SCESecureTaskGetMyTask)response), request, error);
    }

    public void handleResult(SCESecureTaskGetMyTask myTask, Object request, String error) {
        ArrayList stories = null;
        if(FileUtils.isBlank(error)) {
            stories = ProjectTask.fromStoryList(myTask.vStorys);
            TaskRepository.savePersonalTasks(AppInfo.application, stories);
            if(!ListUtil.isEmpty(stories)) {
                // Sorted only after saving, so the store keeps the reply order while the listener
                // gets the naturally ordered list; storyListener stays registered afterwards.
                Collections.sort(stories);
            }
        }

        if(this.manager.storyListener != null) {
            this.manager.storyListener.onResult(error, stories);
        }

    }
}
