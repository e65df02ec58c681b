/*
 * On an upload result, removes its FileUploadTask from FileUploadManager first, then hands the
 * updated FileEntry to the task's callback when one is set.
 */
package ralmevel.view.fragment.fileshare;

import ralmevel.controller.mgr.fileshare.FileUploadCallback;
import ralmevel.model.data.FileEntry;

class UploadTaskListener implements FileUploadCallback {
	final FileUploadTask task;
	UploadTaskListener(FileUploadTask task){
		this.task = task;
	}
	
	@Override
	public void onUploadResult(String path, FileEntry updateFile) {
		FileUploadManager.getInstance().removeUpload(task);
		if (task.callback != null) {
			task.callback.onUploadProgress(updateFile);
		}
	}
}
