package ralmevel.view.fragment.navigation;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.view.View;

import ralmevel.model.sp.AccountSP;

/**
 * Only created when a confirm listener exists. The checked members are reported with true only if
 * a static selection listener is set and the account is bound. The confirm listener then always
 * receives BUTTON_POSITIVE before the dialog is dismissed.
 */
class DailyMemberConfirmClickListener implements View.OnClickListener {
	final DailyMemberDialogBuilder owner;
	final FullscreenDialog dialog;

	DailyMemberConfirmClickListener(DailyMemberDialogBuilder builder,FullscreenDialog fullscreenDialog) {
		owner = builder;
		dialog = fullscreenDialog;
	}

	public void onClick(View view) {
		if (DailyMemberDialogBuilder.selectionListener != null) {
			SharedPreferences prefs = AccountSP.instance;

			if (((Boolean) prefs.getBoolean("boolean_bound", Boolean.valueOf(false))).booleanValue()) {

				// Fills owner.selectedMembers, which is passed on two lines below.
				this.owner.collectSelected();

				prefs.getInt("int_cid", 0);

				DailyMemberDialogBuilder.selectionListener.onMembersSelected(true, this.owner.selectedMembers);
			}
		}
		this.owner.confirmListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
		dialog.dismiss();
	}
}
