/*
 * Closes the confirm dialog on cancel when no cancel callback was given; nothing is reported and
 * the stored builder is not read.
 */
package ralmevel.view.fragment.contact;

import android.view.View;

class CancelDismissListener implements View.OnClickListener {

    final ConfirmDialogBuilder builder;
    final ConfirmDialog dialog;

    CancelDismissListener(ConfirmDialogBuilder builder, ConfirmDialog dialog) {
        this.builder = builder;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }

}
