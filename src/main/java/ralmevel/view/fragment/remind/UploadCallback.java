/*
 * Tracks the attachment uploads started on send. Each completed file increments
 * owner.selectedIndex. When that count reaches the number of files, the uploaded ids are written
 * into remindData before submitRemind: amr files go in as the voice attachment and the rest as
 * resources. When uploading ends with a failed entry, loading is hidden and that file's name is
 * reported.
 */
package ralmevel.view.fragment.remind;

import java.util.ArrayList;

import ralmevel.model.data.FileEntry;
import ralmevel.model.data.FileInfo.FileInfoStatus;
import ralmevel.model.data.RemindAttachment;
import ralmevel.model.data.RemindResource;
import ralmevel.view.fragment.fileshare.FileUploadListener;
import ralmevel.view.view.lock.FileUtils;

class UploadCallback implements FileUploadListener {

    final FragmentRemindCreate owner;

    UploadCallback(FragmentRemindCreate owner) {
        this.owner = owner;
    }

    @Override
    public void onUploadStart(FileEntry file) {
    }

    @Override
    public void onUploadProgress(FileEntry file) {
    }

    @Override
    public void onStateChanged() {
    }

    /**
     * An upload that ends without completing has failed; its entry is marked so.
     */
    @Override
    public void onUploadEnd() {
        // Only the first entry found with the failed status is reported; if none has it, this does
        // nothing.
        for (FileEntry entry : (ArrayList<FileEntry>) owner.uploadFiles) {
            if (entry.status == FileInfoStatus.UploadFaild) {
                onUploadFailed(entry);
                return;
            }
        }
    }

    void onUploadFailed(FileEntry file) {
        owner.hideLoading();
        String error = file.fileName + "上传失败";
        owner.showMessage(error);
    }

    @Override
    public synchronized void onUploadComplete(FileEntry file) {
        owner.selectedIndex++;
        if (owner.selectedIndex == owner.uploadFiles.size()) {
            for (FileEntry entry : (ArrayList<FileEntry>) owner.uploadFiles) {
                String ext = FileUtils.getExtension(entry.localPath);
                // Files ending in amr become the single attachment, paired with the recorded
                // samples and pendingCount; a later amr entry would replace an earlier one.
                if (ext.equalsIgnoreCase("amr")) {
                    owner.remindData.attachment = new RemindAttachment();
                    owner.remindData.attachment.remindResourceId = entry.fileId;
                    owner.remindData.attachment.filePathOne = entry.localPath;
                    owner.remindData.attachment.resourceType = owner.pendingCount;
                    owner.remindData.attachment.resourceData = owner.samples;
                }
                else {
                    RemindResource resource = new RemindResource();
                    resource.remindResourceId = entry.fileId;
                    resource.filePathOne = entry.localPath;
                    resource.urlPathKey = entry.urlPathKey;
                    owner.remindData.resources.add(resource);
                }
            }
            owner.submitRemind();
        }
    }
}
