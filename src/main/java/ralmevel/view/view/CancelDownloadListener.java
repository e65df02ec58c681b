/*
 * Pauses the file's transfer by its localId on the shared FileShareManager2 instance, then lets
 * the preview react through onCancel.
 */
package ralmevel.view.view;

import android.view.View;

import ralmevel.view.fragment.fileshare.FileShareManager2;

/**
 * Stops the running download of the previewed file.
 */
class CancelDownloadListener extends SafeClickListener {
    final FilePreview preview;

    CancelDownloadListener(FilePreview preview) {
        this.preview = preview;
    }

    @Override
    public void onSafeClick(View v) {
        // Does nothing when the preview holds no file.
        if (preview.fileData != null) {
            FileShareManager2.getInstance().pauseTask(preview.fileData.localId);
            preview.onCancel();
        }
    }
}
