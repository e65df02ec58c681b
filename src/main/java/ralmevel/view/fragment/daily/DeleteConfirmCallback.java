/*
 * Receives the answer from the delete confirmation dialog. Only on Confirm does it ask the daily
 * manager to delete the creator's daily by id, with the creator as the listener for the outcome.
 */
package ralmevel.view.fragment.daily;

import ralmevel.controller.mgr.BaseManager;
import ralmevel.view.dialog.ConfirmCancelCallback;
import ralmevel.view.dialog.DialogConfirmCancel;

class DeleteConfirmCallback implements ConfirmCancelCallback {

    final CreatorDeleteClickListener owner;

    DeleteConfirmCallback(CreatorDeleteClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(DialogConfirmCancel.ConfirmCancelDialogResult result) {
        if (result.equals(DialogConfirmCancel.ConfirmCancelDialogResult.Confirm)) {
            BaseManager.getDailyNewManager().deleteDaily(owner.creator.daily.DailyId, owner.creator);
        }

    }
}
