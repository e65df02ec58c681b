/*
 * Runs after the mobile-data warning for downloads: a Confirm result hands the holder's current
 * entry and status callback to FileShareManager2.addUpload, and any other answer does nothing.
 */
package ralmevel.view.fragment.fileshare;

import ralmevel.view.dialog.ConfirmCancelCallback;
import ralmevel.view.dialog.DialogConfirmCancel.ConfirmCancelDialogResult;

class DownloadConfirmListener implements ConfirmCancelCallback {
	final FileActionListener parent;

	DownloadConfirmListener(FileActionListener parent) {
		this.parent = parent;
	}

	@Override
	public void onResult(ConfirmCancelDialogResult result) {
		if (result.equals(ConfirmCancelDialogResult.Confirm)) {
			FileShareManager2.getInstance().addUpload(parent.holder.fileInfo, parent.holder.statusCallback);
		}
	}
}
