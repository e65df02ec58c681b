package ralmevel.view.view;

import ralmevel.model.data.FileEntry;

/**
 * Opens a file that was already downloaded when the preview was bound.
 */
class ViewFileListener extends OpenFileListener {
    ViewFileListener(FilePreview preview, FileEntry fileEntry) {
        super(preview, fileEntry);
    }
}
