/*
 * Confirms only non-blank input: hasValidInput refreshes inputText from the field, and a blank
 * entry such as three spaces leaves the dialog open with no callback.
 */
package ralmevel.view.fragment.contact;

import android.app.Dialog;
import android.view.View;

class InputConfirmListener implements View.OnClickListener {

    final InputDialogBuilder builder;
    final InputDialog dialog;

    InputConfirmListener(InputDialogBuilder builder, InputDialog dialog) {
        this.builder = builder;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (builder.hasValidInput()) {
            builder.confirmCallback.onResult(dialog, builder.requestCode, Dialog.BUTTON_POSITIVE, builder.inputText);
            dialog.dismiss();
        }
    }

}
