package ralmevel.view.view;

import ralmevel.model.data.FileEntry;

/**
 * Opens a file whose download has just completed in the preview.
 */
class OpenAfterDownloadListener extends OpenFileListener {
    OpenAfterDownloadListener(FilePreview preview, FileEntry fileEntry) {
        super(preview, fileEntry);
    }
}
