/*
 * Handles the send button. It gathers the form into remindData and validates it, then either shows
 * the validation message or starts sending. Attachments are uploaded first, and a form without
 * files is submitted at once.
 */
package ralmevel.view.fragment.remind;

import android.view.View;

import ralmevel.view.fragment.fileshare.FileUpload;
import ralmevel.view.fragment.fileshare.FileUpload.UploadType;
import ralmevel.view.view.lock.FileUtils;

class SendClickListener implements View.OnClickListener {

    final FragmentRemindCreate owner;

    SendClickListener(FragmentRemindCreate owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // selectedIndex counts finished uploads, so it is reset before each send.
        owner.selectedIndex = 0;
        owner.collectRemindData();
        String msg = owner.validateInput();

        if (FileUtils.isNotBlank(msg)) {
            owner.showMessage(msg);
        }
        else {
            owner.showLoading("请稍候...", false);
            owner.buildUploadFiles();

            if (owner.uploadFiles.size() > 0) {
                String error = FileUpload.getInstance().uploadFiles(owner.uploadFiles, owner.fileShareListener, UploadType.File);
                // A non-blank result means the upload did not start, so loading is hidden here;
                // otherwise results arrive through fileShareListener.
                if (FileUtils.isNotBlank(error)) {
                    owner.showMessage(error);
                    owner.hideLoading();
                }
            }
            else {
                owner.submitRemind();
            }
        }
    }
}
