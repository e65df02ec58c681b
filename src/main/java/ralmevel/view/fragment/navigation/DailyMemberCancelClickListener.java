package ralmevel.view.fragment.navigation;

import android.content.DialogInterface;
import android.view.View;

/**
 * Reports BUTTON_NEGATIVE to the cancel listener, then dismisses. It is only created when
 * that listener is non-null.
 */
class DailyMemberCancelClickListener implements View.OnClickListener {
	final DailyMemberDialogBuilder owner;
	final FullscreenDialog dialog;

	DailyMemberCancelClickListener(DailyMemberDialogBuilder builder,FullscreenDialog fullscreenDialog) {
		owner = builder;
		dialog = fullscreenDialog;
	}

	public void onClick(View view) {
		this.owner.cancelListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
		dialog.dismiss();
	}
}
