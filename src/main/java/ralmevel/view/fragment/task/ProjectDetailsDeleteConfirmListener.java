/*
 * Runs the delete chosen from a row's swipe menu once the user confirms the dialog. A group is
 * deleted by groupId and a task by taskId, both through the same task-manager request, with the
 * details fragment passed to receive the result.
 */
package ralmevel.view.fragment.task;

import com.tencent.ralmevel.R;

import ralmevel.controller.mgr.BaseManager;
import ralmevel.model.data.ProjectGroup;
import ralmevel.model.data.ProjectTask;
import ralmevel.view.dialog.ConfirmCancelCallback;
import ralmevel.view.dialog.DialogConfirmCancel;

class ProjectDetailsDeleteConfirmListener implements ConfirmCancelCallback {
    final ProjectDetailsSwipeItemListener holder;
    final Object object;

    ProjectDetailsDeleteConfirmListener(ProjectDetailsSwipeItemListener projectDetSL, Object o) {
        this.holder = projectDetSL;
        this.object = o;
    }

    @Override
    public void onResult(DialogConfirmCancel.ConfirmCancelDialogResult result) {
        // Cancelling does nothing; the loading indicator is shown only on confirm, before the
        // request starts.
        if (result == DialogConfirmCancel.ConfirmCancelDialogResult.Confirm) {
            this.holder.fragment.showLoading(this.holder.fragment.getString(R.string.loading_short), false);
            if (this.object instanceof ProjectGroup) {
                BaseManager.getTaskManager().requestTaskDelete(((ProjectGroup) this.object).groupId, this.holder.fragment);
            }
            if (this.object instanceof ProjectTask) {
                BaseManager.getTaskManager().requestTaskDelete(((ProjectTask) this.object).taskId, this.holder.fragment);
            }
        }

    }
}
