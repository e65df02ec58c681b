package ralmevel.view.fragment.fileshare;

import ralmevel.view.dialog.ConfirmCancelDialogListener;
import ralmevel.view.dialog.DialogConfirmCancel.ConfirmCancelDialogResult;

class DownloadConfirmListener implements ConfirmCancelDialogListener {
	final FileActionListener parent;

	DownloadConfirmListener(FileActionListener parent) {
		this.parent = parent;
	}

	@Override
	public void onDialogResult(ConfirmCancelDialogResult result) {
		// Starts the download only on Confirm. Any other result leaves the file untouched.
		if (result.equals(ConfirmCancelDialogResult.Confirm)) {
			FileShareManager2.getInstance().addUpload(parent.holder.fileInfo, parent.holder.statusCallback);
		}
	}
}
