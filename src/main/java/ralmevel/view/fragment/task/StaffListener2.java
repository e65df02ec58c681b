package ralmevel.view.fragment.task;

import ralmevel.controller.mgr.BaseManager;
import ralmevel.model.data.ProjectGroup;
import ralmevel.model.session.AppInfo;
import ralmevel.view.view.ProjectCallback;

/**
 * Told by the rename-group page that the group was saved: stores it and goes back with it, so
 * FragmentProjectDetails shows the new name.
 */
class StaffListener2 extends ProjectCallback {
    final ProjectDetailsAddDialogListener parent;

    StaffListener2(ProjectDetailsAddDialogListener parent) {
        this.parent = parent;
    }

    @Override
    public void onGroupSelected(ProjectGroup group) {
        BaseManager.getTaskManager().saveTaskRecord(group);
        AppInfo.getMainActivity().back(group);
    }
}
