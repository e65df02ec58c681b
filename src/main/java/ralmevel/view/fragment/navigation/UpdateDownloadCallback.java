/*
 * Callback for the no-Wi-Fi prompt: continuing starts the update download from
 * versionInfo.downPath and refreshes the update buttons, while cancelling does nothing.
 */
package ralmevel.view.fragment.navigation;

import ralmevel.model.session.AppInfo;
import ralmevel.view.fragment.navigation.dialog.UpdateChoiceCallback;

class UpdateDownloadCallback implements UpdateChoiceCallback {
	UpdateDownloadCallback(UpdateDownloadClickListener parent) {
		this.parent = parent;
	}
	
	final UpdateDownloadClickListener parent;
	
	@Override
	public void onContinue() {
		AppInfo.getMainActivity().startDownloadUpdate(this.parent.fragment.versionInfo.downPath);
		this.parent.fragment.updateButtonState();
	}

	@Override
	public void onCancel() {
	}
}
