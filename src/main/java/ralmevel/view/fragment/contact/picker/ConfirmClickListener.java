/*
 * Commits the builder's selection and stores it in SelectMemberDataContext according to the
 * current mode. It then fires the project callback if one is set, reports a positive click to the
 * confirm listener and closes the dialog.
 */
package ralmevel.view.fragment.contact.picker;

import android.content.DialogInterface;
import android.view.View;

import ralmevel.model.data.SelectMemberDataContext;
import ralmevel.model.data.SelectMemberDataContext.Mode;

class ConfirmClickListener implements View.OnClickListener {
    final ContactPickerDialogBuilder picker;
    final PickerDialog dialog;

    ConfirmClickListener(ContactPickerDialogBuilder picker, PickerDialog dialog) {
        this.picker = picker;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        
		// Runs before any of the steps below reads picker.selectedMembers.
		picker.commitSelection();
        
        // In any mode other than Proj or Default the list is not stored, though the callback below
        // still receives it.
        if (SelectMemberDataContext.mode == Mode.Proj) {
        	SelectMemberDataContext.projMembers = picker.selectedMembers;
        } else if (SelectMemberDataContext.mode == Mode.Default) {
        	SelectMemberDataContext.selectedMembers = picker.selectedMembers;
        }

        // 执行回调
        if (SelectMemberDataContext.projCallback != null) {
        	SelectMemberDataContext.projCallback.onResult(true, picker.selectedMembers);
        }
        
        // The confirm listener is called after the shared context is updated, so it can read the
        // stored selection.
        picker.confirmListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
        dialog.dismiss();
    }
}
