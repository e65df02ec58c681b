/*
 * Ends a persisted FileUploadTask when BaseManager reports the saved result: it removes the task
 * from FileUpload and passes the returned entry to the task's current callback if one is set.
 */
package ralmevel.view.fragment.fileshare;

import ralmevel.controller.mgr.fileshare.FileUploadCallback;
import ralmevel.model.data.FileEntry;

class UploadCompletionListener implements FileUploadCallback {
    final FileUploadTask owner;
    UploadCompletionListener(FileUploadTask owner){this.owner = owner;}
    
    @Override
	public void onUploadResult(String id,FileEntry shareItem) {
		FileUpload.getInstance().removeTask(owner);
		if(owner.callback != null)
			owner.callback.onUploadComplete(shareItem);
	}
}
