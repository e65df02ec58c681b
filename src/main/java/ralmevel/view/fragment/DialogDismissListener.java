/*
 * Click listener that closes a BottomMenuDialog and then runs its callback, if one is set.
 */
package ralmevel.view.fragment;

import android.view.View;

class DialogDismissListener implements View.OnClickListener {

    DialogDismissListener(BottomMenuDialog bottomMenuDialog) {
        super();
        dialog = bottomMenuDialog;
    }

    @Override
    public void onClick(View view) {
        // Dismissing first means the callback runs with the dialog already closed.
        dialog.dismiss();
        if (dialog.callback != null) {
            dialog.callback.onAction();
        }
    }

    final BottomMenuDialog dialog;
}
