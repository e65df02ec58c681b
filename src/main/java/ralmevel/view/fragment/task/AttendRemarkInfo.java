package ralmevel.view.fragment.task;

import android.view.View;

/**
 * The "ok" button of the guide dialog (MessageDialogHelper) closes it.
 */
class AttendRemarkInfo implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        if (MessageDialogHelper.dialog != null) {
            MessageDialogHelper.dialog.dismiss();
        }
    }
}
