package ralmevel.view.view;

import ralmevel.model.data.FileEntry;
import ralmevel.model.data.FileInfo.FileInfoStatus;
import ralmevel.view.fragment.fileshare.FileUpload;
import ralmevel.view.fragment.fileshare.FileUploadListener;
import ralmevel.view.fragment.fileshare.FileUploadTask;

/**
 * Uploads one file that the page of an EsWebView asked for (not kept in the file share). When
 * the last pending file is done, the web view answers the page with the uploaded ones.
 */
class UploadTask extends FileUploadTask {
    final EsWebView webView;

    UploadTask(EsWebView webView, FileUploadListener listener, FileEntry file) {
        super(listener, file, FileUpload.UploadType.File);
        this.webView = webView;
        webView.pendingFiles.add(file);
    }

    void cancelUpload() {
        cancelTask();
        webView.pendingFiles.remove(item);
    }

    @Override
    protected void onPostExecute(FileEntry result) {
        super.onPostExecute(result);
        webView.pendingFiles.remove(result);
        if (result.status == FileInfoStatus.Downloaded) {
            webView.confirmedFiles.add(result);
        }
        if (webView.pendingFiles.isEmpty()) {
            webView.confirmUpload();
        }
    }
}
