package ralmevel.controller.mgr.task;

import com.tencent.esecureshark.MESecure.SCESecureTaskGetProjectByIds;

import ralmevel.model.session.AppInfo;
import ralmevel.model.data.ProjectInfo;
import ralmevel.model.database.TaskRepository;
import ralmevel.view.view.lock.FileUtils;

import java.util.ArrayList;

class ProjectByIdsHandler implements TaskResponseHandler {
    final TaskManager manager;

    ProjectByIdsHandler(TaskManager manager) {
        this.manager = manager;
    }

    @Override
    public void onResult(Object response, Object request, String error) {
        handleResult((SCESecureTaskGetProjectByIds)response, request, error);
    }

    /**
     * Replaces the stored project summaries with the projects returned for the requested ids.
     */
    public void handleResult(SCESecureTaskGetProjectByIds projectsByIds, Object request, String error) {
        ArrayList projects = null;
        if(FileUtils.isBlank(error)) {
            projects = ProjectInfo.fromList(projectsByIds.vProjects);
            TaskRepository.replaceProjectSummaries(AppInfo.application, projects);
        }

        // This shares projectListener with MyProjectHandler and clears it. Whichever response
        // arrives first consumes a pending listener.
        if(this.manager.projectListener != null) {
            this.manager.projectListener.onIdsResult(error, projects);
            this.manager.projectListener = null;
        }

    }
}
