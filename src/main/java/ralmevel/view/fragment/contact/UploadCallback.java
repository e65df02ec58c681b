package ralmevel.view.fragment.contact;

import ralmevel.model.data.FileEntry;
import ralmevel.view.fragment.BaseFragment;
import ralmevel.view.fragment.fileshare.FileUploadListener;

/**
 * Upload of a staff portrait picked in the staff editor: the loading tip goes when it ends, and
 * the editor may take another portrait.
 */
class UploadCallback implements FileUploadListener {
    final StaffDetailEditor editor;

    UploadCallback(StaffDetailEditor editor) {
        this.editor = editor;
    }

    @Override
    public void onUploadStart(FileEntry file) {
    }

    @Override
    public void onUploadProgress(FileEntry file) {
    }

    @Override
    public void onUploadComplete(FileEntry file) {
        onUploadEnd();
    }

    @Override
    public void onUploadEnd() {
        BaseFragment.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                editor.portraitUploading = false;
                editor.hideLoading();
            }
        });
    }

    @Override
    public void onStateChanged() {
    }
}
