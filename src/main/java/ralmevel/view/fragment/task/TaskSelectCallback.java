/*
 * Receives the task created on the new-task page and stamps it with the current project's id from
 * the details fragment's args. It then saves the task's status through the task manager and passes
 * the task to the main activity's back method.
 */
package ralmevel.view.fragment.task;

import ralmevel.controller.mgr.BaseManager;
import ralmevel.model.session.AppInfo;
import ralmevel.model.data.ProjectTask;
import ralmevel.view.view.ProjectCallback;

class TaskSelectCallback extends ProjectCallback {
    final ProjectDetailsAddDialogListener parent;

    TaskSelectCallback(ProjectDetailsAddDialogListener pAD) {
        this.parent = pAD;
    }

    @Override
    public void onTaskSelected(ProjectTask task) {
        task.projectId = this.parent.holder.fragment.args.projectId;
        BaseManager.getTaskManager().saveTaskStatus(task);
        AppInfo.getMainActivity().back(task);
    }
}
