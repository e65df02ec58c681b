package ralmevel.view.fragment.task;

import ralmevel.controller.mgr.BaseManager;
import ralmevel.model.data.ProjectTask;
import ralmevel.model.session.AppInfo;
import ralmevel.view.view.ProjectCallback;

/**
 * Told by the task detail page opened from FragmentProjectDetails that the task was saved: stores
 * it and goes back with it, so the list updates its row.
 */
class ProjectDetailTaskCallback extends ProjectCallback {
    final FragmentProjectDetails fragment;
    final ProjectTask task;

    ProjectDetailTaskCallback(FragmentProjectDetails fragment, ProjectTask task) {
        this.fragment = fragment;
        this.task = task;
    }

    @Override
    public void onCallback(ProjectTask updated) {
        BaseManager.getTaskManager().saveTaskStatus(updated);
        AppInfo.getMainActivity().back(updated);
    }
}
