package ralmevel.view.view;

import android.view.View;

import ralmevel.model.data.FileEntry;
import ralmevel.model.data.FileInfo.FileInfoStatus;

/**
 * Saves the previewed image to the pictures folder; an image still downloading is saved when
 * the download completes.
 */
class ImageSaveListener extends SafeClickListener {
    final FilePreview preview;
    final FileEntry fileEntry;

    ImageSaveListener(FilePreview preview, FileEntry fileEntry) {
        this.preview = preview;
        this.fileEntry = fileEntry;
    }

    @Override
    public void onSafeClick(View v) {
        if (fileEntry.status == FileInfoStatus.Downloaded || preview.loaded) {
            preview.saveFile(fileEntry);
        } else {
            preview.pendingSave = true;
        }
    }
}
