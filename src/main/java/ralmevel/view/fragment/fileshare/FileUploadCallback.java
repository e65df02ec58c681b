package ralmevel.view.fragment.fileshare;

import android.widget.Toast;

import ralmevel.controller.mgr.fileshare.ExistCheckCallback;
import ralmevel.model.data.FileEntry;
import ralmevel.model.session.AppInfo;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Receives the server's existence-check answer for queued uploads.
 */
class FileUploadCallback implements ExistCheckCallback {

    final FileUploadManager manager;
    
    FileUploadCallback(FileUploadManager manager) {
        super();
        this.manager = manager;
    }
    
    @Override
    public void onResult(String errMsg, ArrayList fileList) {
        // A null list means the check failed: show the message and start every queued task anyway.
        if (fileList == null) {
            Toast.makeText(AppInfo.appContext, errMsg, Toast.LENGTH_SHORT).show();
            
            for (Iterator iter = manager.uploadTasks.iterator(); iter.hasNext();) {
                FileUploadTask task = (FileUploadTask)iter.next();
                task.start();
            }
        } else {
            if (manager.uploadTasks != null && manager.uploadTasks.size() > 0) {
                // Tasks are matched to returned files by key, ignoring case. A positive remoteId
                // finishes the task directly, otherwise it starts. Tasks with no match are left
                // alone.
                for (int i=manager.uploadTasks.size()-1; i>=0; i--) {
                    FileUploadTask task = (FileUploadTask)manager.uploadTasks.get(i);
                    for (Iterator iter = fileList.iterator(); iter.hasNext();) {
                        FileEntry file = (FileEntry)iter.next();
                        if (task.getFileInfo().key.equalsIgnoreCase(file.key)) {
                            if (task.getFileInfo().remoteId > 0) {
                                task.finishUpload();
                            } else {
                                task.start();
                            }
                        }
                    }
                }
            }
        }
    }
}
