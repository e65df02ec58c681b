package ralmevel.view.fragment.task;

import ralmevel.controller.mgr.BaseManager;
import ralmevel.model.data.ProjectTask;
import ralmevel.model.session.AppInfo;
import ralmevel.view.view.ProjectCallback;

/**
 * Told by the task detail page opened from FragmentProjectFocus that the task was saved: copies it
 * onto the shown task, stores it and goes back.
 */
class ProjectFocusTaskCallback extends ProjectCallback {
    final FragmentProjectFocus fragment;
    final ProjectTask task;

    ProjectFocusTaskCallback(FragmentProjectFocus fragment, ProjectTask task) {
        this.fragment = fragment;
        this.task = task;
    }

    @Override
    public void onCallback(ProjectTask updated) {
        task.copyFrom(updated);
        BaseManager.getTaskManager().saveTaskStatus(task);
        AppInfo.getMainActivity().back(task);
    }
}
