/*
 * Opens a photo chooser for the edit fragment when the clicked view is its account image, keeping
 * the dialog on fragment.photoPicker. Clicks from any other view are ignored.
 */
package ralmevel.view.fragment.navigation;

import android.view.View;

import ralmevel.model.session.AppInfo;
import ralmevel.view.view.PhotoChooseDialog;
import ralmevel.view.view.SafeClickListener;

class SelfInfoAvatarClickListener extends SafeClickListener {
	SelfInfoAvatarClickListener(FragmentSelfInformationEdit fragment) {
		this.fragment = fragment;
	}
	
    final FragmentSelfInformationEdit fragment;

	@Override
	public void onSafeClick(View v) {
		if (v == this.fragment.accountImage) {
			this.fragment.photoPicker = new PhotoChooseDialog(AppInfo.mainActivity, fragment, true);
			this.fragment.photoPicker.show();
		}
	}
}
