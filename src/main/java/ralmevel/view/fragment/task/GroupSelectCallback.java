/*
 * Handles the group returned by the new-group page: the group is saved through the task manager
 * and then passed to the main activity's back method.
 */
package ralmevel.view.fragment.task;

import ralmevel.controller.mgr.BaseManager;
import ralmevel.model.session.AppInfo;
import ralmevel.model.data.ProjectGroup;
import ralmevel.view.view.ProjectCallback;

class GroupSelectCallback extends ProjectCallback {
    final ProjectDetailsAddDialogListener parent;

    GroupSelectCallback(ProjectDetailsAddDialogListener pAD) {
        this.parent = pAD;
    }

    @Override
    public void onGroupSelected(ProjectGroup group) {
        BaseManager.getTaskManager().saveTaskRecord(group);
        AppInfo.getMainActivity().back(group);
    }
}
