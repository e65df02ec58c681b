/*
 * Reacts to the answer of the delete confirmation dialog opened from a list row's swipe menu,
 * removing the row and the file and stopping its transfers.
 */
package ralmevel.view.fragment.fileshare;

import ralmevel.controller.mgr.BaseManager;
import ralmevel.model.data.FileEntry;
import ralmevel.view.dialog.ConfirmCancelCallback;
import ralmevel.view.dialog.DialogConfirmCancel.ConfirmCancelDialogResult;

class DeleteConfirmCallback implements ConfirmCancelCallback {

    final FileSwipeItemClickListener parent;
    final int position;
    final FileEntry file;
    
    DeleteConfirmCallback(FileSwipeItemClickListener parent, int position, FileEntry file) {
        super();
        this.parent = parent;
        this.position = position;
        this.file = file;
    }
    
    @Override
    public void onResult(ConfirmCancelDialogResult result) {
        // Any result other than Confirm leaves the list, the file and its tasks untouched.
        if (result.equals(ConfirmCancelDialogResult.Confirm)) {
            // The row goes first so the list shrinks at once; the sort tab visibility is then
            // updated, the delete request is sent, and any download or upload task under the
            // file's localId is paused.
            parent.fileList.adapter.removeItem(position);
            parent.fileList.updateSortTabVisibility();
            BaseManager.getFileShareManager().deleteEntry(file, parent.fileList);
            FileShareManager2.getInstance().pauseTask(file.localId);
            FileUpload.getInstance().pauseTask(file.localId);
        }
    }
}
