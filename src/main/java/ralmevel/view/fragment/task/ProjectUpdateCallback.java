/*
 * Applies the result of the task edit page to the ProjectTask already held by the list. It copies
 * the edited fields into that same object rather than replacing it, so every holder of the
 * reference sees the change. It then saves the status through the task manager and goes back with
 * the task.
 */
package ralmevel.view.fragment.task;

import java.util.ArrayList;

import ralmevel.controller.mgr.BaseManager;
import ralmevel.model.session.AppInfo;
import ralmevel.model.data.ProjectTask;
import ralmevel.view.view.ProjectCallback;

class ProjectUpdateCallback extends ProjectCallback {
    @Override
    public void onCallback(ProjectTask updatedProject) {
        project.taskId = updatedProject.taskId;
        project.title = updatedProject.title;
        project.priority = updatedProject.priority;
        project.status = updatedProject.status;
        project.forecastStartTime = updatedProject.forecastStartTime;
        project.forecastEndTime = updatedProject.forecastEndTime;
        // The members list is created if absent and then cleared and refilled, so the task keeps
        // its own list object. A null updatedProject.members would make addAll throw.
        if (project.members == null) {
            project.members = new ArrayList<>();
        }
        project.members.clear();
        project.members.addAll(updatedProject.members);

        BaseManager.getTaskManager().saveTaskStatus(project);
        AppInfo.getMainActivity().back(project);
    }

    final FragmentProjectForStaffList fragment;
    final ProjectTask project;

    ProjectUpdateCallback(FragmentProjectForStaffList fragment, ProjectTask project) {
        this.fragment = fragment;
        this.project = project;
    }
}
