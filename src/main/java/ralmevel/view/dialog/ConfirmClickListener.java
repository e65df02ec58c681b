package ralmevel.view.dialog;

import android.view.View;

/**
 * Confirm button of DialogConfirmCancel: closes the dialog, then reports Confirm.
 */
class ConfirmClickListener implements View.OnClickListener {
	final DialogConfirmCancel dialog;

	ConfirmClickListener(DialogConfirmCancel dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		if (dialog.listener != null) {
			dialog.listener.onResult(DialogConfirmCancel.ConfirmCancelDialogResult.Confirm);
		}
	}
}
