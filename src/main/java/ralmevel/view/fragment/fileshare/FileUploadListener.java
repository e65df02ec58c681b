/*
 * Callback interface through which an upload reports its start, progress, completion, end and
 * state changes.
 */
package ralmevel.view.fragment.fileshare;

import ralmevel.model.data.FileEntry;

public interface FileUploadListener {
    public void onUploadStart(FileEntry file);
    public void onUploadProgress(FileEntry file);
    public void onUploadComplete(FileEntry file);
    public void onUploadEnd();
    public void onStateChanged();
}
