package ralmevel.view.fragment.navigation;

import ralmevel.model.data.FileEntry;
import ralmevel.view.fragment.BaseFragment;
import ralmevel.view.fragment.fileshare.FileUploadListener;

/**
 * Upload of the clipped portrait from the profile editor: while it runs the editor is marked as
 * uploading; when it completes the new picture is shown on the avatar, and the loading tip goes.
 */
class PortraitUploadCallback implements FileUploadListener {
	final FragmentSelfInformationEdit fragment;

	PortraitUploadCallback(FragmentSelfInformationEdit fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onUploadStart(FileEntry file) {
		fragment.uploadingPortrait = true;
	}

	@Override
	public void onUploadProgress(FileEntry file) {
	}

	@Override
	public void onUploadComplete(FileEntry file) {
		BaseFragment.mainHandler.post(new Runnable() {
			@Override
			public void run() {
				if (fragment.portraitBitmap != null && !fragment.portraitBitmap.isRecycled()) {
					fragment.accountImage.setImageBitmap(fragment.portraitBitmap);
				}
			}
		});
		onUploadEnd();
	}

	@Override
	public void onUploadEnd() {
		BaseFragment.mainHandler.post(new Runnable() {
			@Override
			public void run() {
				fragment.uploadingPortrait = false;
				fragment.hideLoading();
			}
		});
	}

	@Override
	public void onStateChanged() {
	}
}
