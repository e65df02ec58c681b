package ralmevel.controller.mgr.fileshare;

import ralmevel.model.data.FileListData;
import ralmevel.model.data.FolderEntry;

import java.util.ArrayList;

/**
 * Hands the results of the folder-level calls (the top list, 9854 with docId 0, and a folder
 * delete, 9853) on to a FolderCallback.
 */
class FolderResultCallback implements FileOperationCallback {
    private final FolderCallback callback;

    FolderResultCallback(FolderCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onListResult(String errMessage, FileListData data) {
        if (callback != null)
            callback.onFolderListLoaded(errMessage, data == null ? null : new ArrayList(data.folders));
    }

    @Override
    public void onObjectResult(String errMessage, Object data) {
        if (callback != null)
            callback.onFolderDeleted(errMessage, data instanceof FolderEntry ? ((FolderEntry) data).fileId : 0);
    }
}
