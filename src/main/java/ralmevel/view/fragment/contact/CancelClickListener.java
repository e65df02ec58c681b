package ralmevel.view.fragment.contact;

import android.view.View;

/**
 * Cancel with a callback set; the click only dismisses the dialog.
 */
class CancelClickListener implements View.OnClickListener {

    final ConfirmDialogBuilder builder;
    final ConfirmDialog dialog;

    CancelClickListener(ConfirmDialogBuilder builder, ConfirmDialog dialog) {
        this.builder = builder;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }

}
