package ralmevel.view.fragment.task;

import ralmevel.controller.mgr.BaseManager;
import ralmevel.model.data.ProjectData;
import ralmevel.model.session.AppInfo;
import ralmevel.view.view.ProjectCallback;

/**
 * Told by the project settings page that the project was saved: stores it and goes back with it,
 * so FragmentProjectDetails shows the new title.
 */
class FragmentNavigator extends ProjectCallback {
    final ProjectDetailsAddDialogListener parent;

    FragmentNavigator(ProjectDetailsAddDialogListener parent) {
        this.parent = parent;
    }

    @Override
    public void onCallback(ProjectData project) {
        BaseManager.getTaskManager().saveTaskEntry(project);
        AppInfo.getMainActivity().back(project);
    }
}
