/*
 * Four callbacks: two report a progress total, one completion and one failure.
 */
package ralmevel.model.util.downloader;

/**
 * 更新包下载进度
 */
public interface DownloadListener {

    void onProgress(int total);

    void onDownloadProgress(int total);

    void onDownloadComplete();

    void onDownloadFailed();
}
