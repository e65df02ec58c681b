/*
 * Upload callback owned by one row holder: every upload event just redraws the holder, which reads
 * the current status and uploadedSize from its bound entry, so the entry argument is not read.
 */
package ralmevel.view.fragment.fileshare;

import ralmevel.model.data.FileEntry;

class TaskProgressListener implements FileUploadListener {

	final FileViewHolder holder;

	TaskProgressListener(FileViewHolder holder) {
		this.holder = holder;
	}

	@Override
	public void onUploadStart(FileEntry info) {
		holder.updateView();
	}

	@Override
	public void onStateChanged() {
		holder.updateView();
	}

	@Override
	public void onUploadComplete(FileEntry info) {
		holder.updateView();
	}

	@Override
	public void onUploadProgress(FileEntry info) {
		holder.updateView();
	}

	@Override
	public void onUploadEnd() {
		holder.updateView();
	}
}
