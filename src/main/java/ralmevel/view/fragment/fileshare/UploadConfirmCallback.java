/*
 * Answer to the mobile-data warning dialog: uploads the chosen images only when the user confirms.
 */
package ralmevel.view.fragment.fileshare;

import ralmevel.view.dialog.ConfirmCancelCallback;
import ralmevel.view.dialog.DialogConfirmCancel.ConfirmCancelDialogResult;

import java.util.List;

class UploadConfirmCallback implements ConfirmCancelCallback {

    final ImagePickCallback parent;
    final List files;
    
    UploadConfirmCallback(ImagePickCallback parent, List files) {
        this.parent = parent;
        this.files = files;
    }
    
    @Override
    public void onResult(ConfirmCancelDialogResult result) {
        // Cancel drops the selection, so nothing is uploaded.
        if (result.equals(ConfirmCancelDialogResult.Confirm)) {
            parent.fileList.uploadPhotos(files);
        }
    }
}
