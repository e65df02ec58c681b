package ralmevel.view.fragment.contact;

import android.view.View;

/**
 * Cancel without a callback: closes the input dialog and reports nothing.
 */
class InputCancelDismissListener implements View.OnClickListener {

    final InputDialogBuilder builder;
    final InputDialog dialog;

    InputCancelDismissListener(InputDialogBuilder builder, InputDialog dialog) {
        this.builder = builder;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
