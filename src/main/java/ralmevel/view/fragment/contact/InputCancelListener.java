/*
 * Installed by InputDialogBuilder.build when cancelCallback is non-null; it does not re-read the
 * text field, so it passes inputText as last stored on the builder, trimmed if hasValidInput ran.
 */
package ralmevel.view.fragment.contact;

import android.app.Dialog;
import android.view.View;

/**
 * Cancel with a callback set: reports BUTTON_NEGATIVE and inputText, then dismisses.
 */
class InputCancelListener implements View.OnClickListener {

    final InputDialogBuilder builder;
    final InputDialog dialog;

    InputCancelListener(InputDialogBuilder builder, InputDialog dialog) {
        this.builder = builder;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        builder.cancelCallback.onResult(dialog, builder.requestCode, Dialog.BUTTON_NEGATIVE, builder.inputText);
        dialog.dismiss();
    }

}
