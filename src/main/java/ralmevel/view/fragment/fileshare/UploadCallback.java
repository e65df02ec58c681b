/*
 * Receives upload lifecycle events; start, failure and completion carry the affected FileEntry.
 */
package ralmevel.view.fragment.fileshare;

import ralmevel.model.data.FileEntry;

public interface UploadCallback {
	public void onStart(FileEntry fileInfo);

	public void onProgress();
	
	public void onCancel();
	
	public void onFailed(FileEntry fileInfo);
	public void onComplete(FileEntry fileInfo);
}
