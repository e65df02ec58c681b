/*
 * Keeps the FileEntry given at creation and passes it to preview.startDownload on each click; the
 * preview does the download work.
 */
package ralmevel.view.view;

import android.view.View;

import ralmevel.model.data.FileEntry;

/**
 * Starts downloading the previewed file.
 */
class DownloadListener extends SafeClickListener {
    final FilePreview preview;
    final FileEntry fileEntry;

    DownloadListener(FilePreview preview, FileEntry fileEntry) {
        this.preview = preview;
        this.fileEntry = fileEntry;
    }

    @Override
    public void onSafeClick(View v) {
        preview.startDownload(fileEntry);
    }
}
