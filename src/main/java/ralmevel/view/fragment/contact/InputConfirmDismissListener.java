/*
 * Closes the input dialog when a confirm label was set without a callback, skipping validation and
 * reporting nothing.
 */
package ralmevel.view.fragment.contact;

import android.view.View;

class InputConfirmDismissListener implements View.OnClickListener {

    final InputDialogBuilder builder;
    final InputDialog dialog;

    InputConfirmDismissListener(InputDialogBuilder builder, InputDialog dialog) {
        this.builder = builder;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }

}
