/*
 * Handles the dialog's cancel button: reports a negative-button click to the builder's
 * topCancelListener, then dismisses the dialog.
 */
package ralmevel.view.fragment.contact.picker;

import android.content.DialogInterface;
import android.view.View;

class CancelClickListener implements View.OnClickListener {
    final ContactPickerDialogBuilder picker;
    final PickerDialog dialog;

    CancelClickListener(ContactPickerDialogBuilder picker, PickerDialog dialog) {
        this.picker = picker;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
    	// The listener runs before dismiss, so the dialog is still showing when it is called.
    	picker.topCancelListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
        dialog.dismiss();
    }
}
