package ralmevel.view.dialog;

import android.view.View;

/**
 * Cancel button of DialogConfirmCancel: closes the dialog, then reports Cancel.
 */
class CancelClickListener implements View.OnClickListener {
	final DialogConfirmCancel dialog;

	CancelClickListener(DialogConfirmCancel dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		if (dialog.listener != null) {
			dialog.listener.onResult(DialogConfirmCancel.ConfirmCancelDialogResult.Cancel);
		}
	}
}
