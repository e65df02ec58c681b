/*
 * Handles the reply to a projects-by-id request: the projects are converted to ProjectData and
 * replace the stored project summaries. The list, or null on error, then goes to the manager's
 * projectManagerCallback through onProjectListByIds. The request object is not read.
 */
package ralmevel.controller.mgr.task;

import com.tencent.esecureshark.MESecure.SCESecureTaskGetProjectByIds;

import ralmevel.model.session.AppInfo;
import ralmevel.model.data.ProjectData;
import ralmevel.model.database.TaskRepository;
import ralmevel.view.view.lock.FileUtils;

import java.util.ArrayList;

class ProjectByIdsHandler implements ResponseHandler {
    final TaskManager manager;

    ProjectByIdsHandler(TaskManager manager) {
        this.manager = manager;
    }

    @Override
    public void onResponse(Object response, Object request, String error) {
        handleResult((SCESecureTaskGetProjectByIds)response, request, error);
    }

    public void handleResult(SCESecureTaskGetProjectByIds projectsByIds, Object request, String error) {
        ArrayList projects = null;
        if(FileUtils.isBlank(error)) {
            projects = ProjectData.fromProjectList(projectsByIds.vProjects);
            TaskRepository.replaceProjectSummaries(AppInfo.application, projects);
        }

        // This shares projectManagerCallback with ProjectListHandler and clears it. Whichever response
        // arrives first consumes a pending listener.
        if(this.manager.projectManagerCallback != null) {
            // On an error projects stays null and the stored summaries are not touched.
            this.manager.projectManagerCallback.onProjectListByIds(error, projects);
            this.manager.projectManagerCallback = null;
        }

    }
}
