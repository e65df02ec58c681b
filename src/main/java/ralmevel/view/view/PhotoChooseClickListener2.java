/*
 * Dismisses the photo dialog on each click, then starts the camera or album flow, depending on the
 * clicked button.
 */
package ralmevel.view.view;

import android.view.View;

class PhotoChooseClickListener2 extends SafeClickListener {

	final SelectionHolder dialog;

	PhotoChooseClickListener2(SelectionHolder dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onSafeClick (View v) {
		dialog.dismiss();
		if (v == dialog.takePhotoButton) {
			dialog.takePhoto();
		}
		else if (v == dialog.pickPhotoButton) {
			dialog.pickFromAlbum();
		}

	}
}
