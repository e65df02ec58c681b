package ralmevel.view.fragment.contact;

import android.view.View;

/**
 * Cancel with a callback set; the click only dismisses.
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
        dialog.dismiss();
    }

}
