/*
 * Download callback owned by one row holder: each event redraws the row from its bound entry, and
 * completion also reloads the row's icon for the finished file.
 */
package ralmevel.view.fragment.fileshare;

import ralmevel.model.data.FileEntry;

class TaskStatusListener implements UploadCallback {
	final FileViewHolder holder;

	TaskStatusListener(FileViewHolder holder) {
		this.holder = holder;
	}

	@Override
	public void onStart(FileEntry info) {
		holder.updateView();
	}

	@Override
	public void onProgress() {
		holder.updateView();
	}

	@Override
	public void onFailed(FileEntry info) {
		holder.updateView();
	}

	@Override
	public void onCancel() {
		holder.updateView();
	}

	@Override
	public void onComplete(FileEntry info) {
		holder.updateView();

		FileIconLoader.getInstance().showIcon(info, holder.iconView);
	}

}
