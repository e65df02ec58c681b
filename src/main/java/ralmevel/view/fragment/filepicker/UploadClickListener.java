/*
 * Starts uploading everything through the upload fragment's uploadAll whenever the view it listens
 * on is clicked.
 */
package ralmevel.view.fragment.filepicker;

import android.view.View;

class UploadClickListener implements View.OnClickListener {
    final FragmentFileUpload upload;
    UploadClickListener(FragmentFileUpload upload) {
        this.upload = upload;
    }

    @Override
    public void onClick(View view) {
        upload.uploadAll();
    }
}
