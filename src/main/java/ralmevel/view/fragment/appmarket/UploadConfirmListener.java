/*
 * Handles the answer to FilePickCallback's upload prompt on a non-WiFi network. Only Confirm
 * uploads the kept files with the launcher's jsCallback. Cancelling drops the files, and the page
 * gets no reply.
 */
package ralmevel.view.fragment.appmarket;

import ralmevel.view.dialog.ConfirmCancelCallback;
import ralmevel.view.dialog.DialogConfirmCancel.ConfirmCancelDialogResult;

import java.util.List;

class UploadConfirmListener implements ConfirmCancelCallback {
	
	final FilePickCallback outer;
	final List files;

	UploadConfirmListener(FilePickCallback outer, List files) {
		this.outer = outer;
		this.files = files;
	}

	@Override
	public void onResult(ConfirmCancelDialogResult result) {
		// jsCallback is read when the user answers, so a showUploadChooser call in between would
		// send the results to the newer callback.
		if (result.equals(ConfirmCancelDialogResult.Confirm))
			this.outer.launcher.webView.uploadFiles(this.files, this.outer.launcher.jsCallback);
	}
}
