/*
 * Converts the project list in a task reply into ProjectData, stores the summaries locally and
 * hands the list to the manager's projectListener. The listener is then cleared, so it is called
 * once per registration. On an error nothing is stored and the listener gets a null list.
 */
package ralmevel.controller.mgr.task;

import com.tencent.esecureshark.MESecure.SCESecureTaskGetMyTask;

import ralmevel.model.session.AppInfo;
import ralmevel.model.data.ProjectData;
import ralmevel.model.database.TaskRepository;
import ralmevel.model.util.ListUtil;
import ralmevel.view.view.lock.FileUtils;

import java.util.ArrayList;
import java.util.Collections;

class MyProjectHandler implements TaskResponseHandler {
    final TaskManager manager;

    MyProjectHandler(TaskManager manager) {
        this.manager = manager;
    }

    @Override
    public void onResult(Object response, Object request, String error) {
        this.handleResult(((SCESecureTaskGetMyTask)response), request, error);
    }

    public void handleResult(SCESecureTaskGetMyTask myTask, Object request, String error) {
        ArrayList projects = null;
        if(FileUtils.isBlank(error)) {
            projects = ProjectData.fromProjectList(myTask.vProjects);
            TaskRepository.saveProjectSummaries(AppInfo.application, projects);
            if(!ListUtil.isEmpty(projects)) {
                // Sorting runs after saving, so storage keeps the reply order while the listener
                // gets the list in ProjectData's natural order; it is skipped when ListUtil
                // reports the list empty.
                Collections.sort(projects);
            }
        }

        if(this.manager.projectListener != null) {
            this.manager.projectListener.onResult(error, projects);
            this.manager.projectListener = null;
        }

    }
}
