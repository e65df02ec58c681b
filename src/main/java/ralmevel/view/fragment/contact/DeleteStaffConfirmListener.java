package ralmevel.view.fragment.contact;

import android.content.DialogInterface;

import ralmevel.model.data.ContactDataContext;
import ralmevel.view.dialog.ConfirmCancelCallback;
import ralmevel.view.dialog.DialogConfirmCancel.ConfirmCancelDialogResult;

/**
 * Deletes the staff member chosen in the long-press menu once the user confirms (request code 5,
 * the uid as the input).
 */
class DeleteStaffConfirmListener implements ConfirmCancelCallback {
    final FragmentAppAdminContactTableContact fragment;

    DeleteStaffConfirmListener(FragmentAppAdminContactTableContact fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(ConfirmCancelDialogResult result) {
        if (result == ConfirmCancelDialogResult.Confirm) {
            fragment.onResult(null, 5, DialogInterface.BUTTON_POSITIVE, String.valueOf(ContactDataContext.uid));
        }
    }
}
