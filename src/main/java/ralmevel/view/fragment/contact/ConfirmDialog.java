/*
 * Dialog type returned by ConfirmDialogBuilder, adding nothing beyond BaseDialog and its theme.
 */
package ralmevel.view.fragment.contact;

import android.content.Context;

import ralmevel.view.view.BaseDialog;

public class ConfirmDialog extends BaseDialog {

    public ConfirmDialog(Context context, int theme) {
        super(context, theme);
    }

}
