/*
 * Callbacks for a file transfer: start, success and failure receive the FileEntry, while pause and
 * progress carry no arguments.
 */
package ralmevel.view.fragment.fileshare;

import ralmevel.model.data.FileEntry;

public interface TransferListener {
	public void onStart(FileEntry entry);
	public void onSuccess(FileEntry entry);
	public void onFailure(FileEntry entry);
	public void onPause();
	public void onProgress();
}
