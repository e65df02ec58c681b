/*
 * Show listener bound to a picker builder; its onShow body is empty, so showing the dialog
 * triggers nothing here.
 */
package ralmevel.view.fragment.contact.picker;

import android.content.DialogInterface;

class DialogShowListener implements DialogInterface.OnShowListener {
    final ContactPickerDialogBuilder picker;

    DialogShowListener(ContactPickerDialogBuilder picker) {
        this.picker = picker;
    }

    @Override
    public void onShow(DialogInterface dialog) {
    }
}
