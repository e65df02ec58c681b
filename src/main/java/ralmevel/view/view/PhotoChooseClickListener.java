/*
 * Dismisses PhotoChooseDialog on every click, then starts the camera or gallery flow depending on
 * the button; the cancel button only dismisses.
 */
package ralmevel.view.view;

import android.view.View;

class PhotoChooseClickListener extends SafeClickListener {
    final PhotoChooseDialog dialog;

    PhotoChooseClickListener(PhotoChooseDialog dialog) {
        this.dialog = dialog;
    }

    @Override // ralmevel.view.view.SafeClickListener
    public void onSafeClick(View clickedView) {
        dialog.dismiss();
        if (clickedView == dialog.takePhotoButton) {
            dialog.takePhoto();
        } else if (clickedView == dialog.pickPhotoButton) {
            dialog.pickImage();
        }
    }
}
