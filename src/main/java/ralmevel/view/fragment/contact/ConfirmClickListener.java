/*
 * Passes a positive result with the builder's request code and inputText to the confirm callback,
 * then dismisses; ConfirmDialogBuilder.build installs it when confirmCallback is non-null.
 */
package ralmevel.view.fragment.contact;

import android.app.Dialog;
import android.view.View;

class ConfirmClickListener implements View.OnClickListener {

    final ConfirmDialogBuilder builder;
    final ConfirmDialog dialog;

    ConfirmClickListener(ConfirmDialogBuilder builder, ConfirmDialog dialog) {
        this.builder = builder;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        builder.confirmCallback.onResult(dialog, builder.requestCode, Dialog.BUTTON_POSITIVE, builder.inputText);
        dialog.dismiss();
    }

}
