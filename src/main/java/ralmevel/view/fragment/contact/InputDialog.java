/*
 * Dialog type returned by InputDialogBuilder; it adds nothing to BaseDialog.
 */
package ralmevel.view.fragment.contact;

import android.content.Context;

import ralmevel.view.view.BaseDialog;

public class InputDialog extends BaseDialog {

    public InputDialog(Context context, int theme) {
        super(context, theme);
    }

}
