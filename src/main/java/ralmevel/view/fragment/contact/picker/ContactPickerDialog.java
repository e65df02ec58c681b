package ralmevel.view.fragment.contact.picker;

import android.content.Context;

/**
 * The dialog ContactPickerDialogBuilder.createDialog returns; it is a PickerDialog.
 */
public class ContactPickerDialog extends PickerDialog {
    public ContactPickerDialog(Context context, int theme) {
        super(context, theme);
    }
}
