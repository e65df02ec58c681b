package ralmevel.view.fragment.contact.picker;

import android.content.Context;
import android.view.Window;

import ralmevel.view.view.BaseDialog;

/**
 * The full-height dialog that ContactPickerDialogBuilder fills with the company tree.
 */
public class PickerDialog extends BaseDialog {

    public PickerDialog(Context context, int theme) {
        super(context, theme);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
    }
}
