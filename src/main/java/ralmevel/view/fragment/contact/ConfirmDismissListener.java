/*
 * Closes the confirm dialog when a confirm label was set without a callback; no result is reported
 * to anyone.
 */
package ralmevel.view.fragment.contact;

import android.view.View;

class ConfirmDismissListener implements View.OnClickListener {

    final ConfirmDialogBuilder builder;
    final ConfirmDialog dialog;

    ConfirmDismissListener(ConfirmDialogBuilder builder, ConfirmDialog dialog) {
        this.builder = builder;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }

}
