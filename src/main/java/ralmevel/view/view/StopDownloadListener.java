package ralmevel.view.view;

/**
 * Stops the download that FilePreview.onStart reported; the same as CancelDownloadListener.
 */
class StopDownloadListener extends CancelDownloadListener {
    StopDownloadListener(FilePreview preview) {
        super(preview);
    }
}
