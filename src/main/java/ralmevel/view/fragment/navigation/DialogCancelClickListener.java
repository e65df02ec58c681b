package ralmevel.view.fragment.navigation;

import android.content.DialogInterface;
import android.view.View;

/**
 * Reports BUTTON_NEGATIVE to the builder's cancel listener, then dismisses. It is only
 * created when that listener is non-null.
 */
class DialogCancelClickListener implements View.OnClickListener {
	final AdminSelectorDialogBuilder owner;
	final ChangeDialog dialog;

	DialogCancelClickListener(AdminSelectorDialogBuilder adminSelectorDialogBuilder, ChangeDialog changeDialog) {
		owner = adminSelectorDialogBuilder;
		dialog = changeDialog;
	}

	@Override
	public void onClick(View view) {
		owner.cancelListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
		dialog.dismiss();
	}
}
