/*
 * Handles clicks in an item dialog. It always dismisses the dialog first, then reports the choice
 * to the dialog's listener, if one is set. The clicked item's text is reported, or null for
 * cancel.
 */
package ralmevel.view.fragment.corpnotification;

import android.view.View;
import android.widget.TextView;

import ralmevel.view.view.SafeClickListener;

class DialogClickListener extends SafeClickListener {
    final ItemDialog dialog;

    DialogClickListener(ItemDialog itemdialog) {
        super();
        this.dialog = itemdialog;
    }

    @Override
    public void onSafeClick(View view) {
        dialog.dismiss();

        if (view == dialog.cancelView) {
            if (dialog.listener != null)
                dialog.listener.onItemSelected(null);

            return;
        }

        // Only the three item views are reported; any other view just closes the dialog.
        if (view == dialog.firstItem || view == dialog.secondItem || view == dialog.thirdItem) {
            TextView textView = (TextView) view;

            if (dialog.listener != null)
                dialog.listener.onItemSelected(textView.getText().toString());
        }
    }
}
