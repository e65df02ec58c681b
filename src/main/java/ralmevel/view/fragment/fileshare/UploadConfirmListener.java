/*
 * Runs after the mobile-data warning for uploads: a Confirm result uploads the holder's current
 * entry with its progress callback, and cancelling leaves the upload as it is.
 */
package ralmevel.view.fragment.fileshare;

import ralmevel.view.dialog.ConfirmCancelCallback;
import ralmevel.view.dialog.DialogConfirmCancel.ConfirmCancelDialogResult;

class UploadConfirmListener implements ConfirmCancelCallback {

	final FileActionListener parent;

	UploadConfirmListener(FileActionListener parent) {
		this.parent = parent;
	}

	@Override
	public void onResult(ConfirmCancelDialogResult result) {
		if (result.equals(ConfirmCancelDialogResult.Confirm)) {
			FileUpload.getInstance().uploadFile(parent.holder.fileInfo, parent.holder.progressCallback);
		}
	}
}
