/*
 * Receives the result of an existence check for queued uploads and starts or finishes the matching
 * tasks.
 */
package ralmevel.view.fragment.fileshare;

import android.widget.Toast;

import ralmevel.controller.mgr.fileshare.ExistCheckCallback;
import ralmevel.model.data.FileEntry;
import ralmevel.model.session.AppInfo;

import java.util.ArrayList;
import java.util.Iterator;

class FileUploadCallback implements ExistCheckCallback {

    final FileUpload manager;
    
    FileUploadCallback(FileUpload manager) {
        super();
        this.manager = manager;
    }
    
    @Override
    public void onResult(String errMsg, ArrayList fileList) {
        // A null list means the check failed: the error is shown and every queued task is started
        // anyway.
        if (fileList == null) {
            Toast.makeText(AppInfo.application, errMsg, Toast.LENGTH_SHORT).show();
            
            for (Iterator iter = manager.tasks.iterator(); iter.hasNext();) {
                FileUploadTask task = (FileUploadTask)iter.next();
                task.start();
            }
        } else {
            if (manager.tasks != null && manager.tasks.size() > 0) {
                // Tasks are visited from the last to the first.
                for (int i=manager.tasks.size()-1; i>=0; i--) {
                    FileUploadTask task = (FileUploadTask)manager.tasks.get(i);
                    for (Iterator iter = fileList.iterator(); iter.hasNext();) {
                        FileEntry file = (FileEntry)iter.next();
                        // Only tasks whose localId appears in the result, ignoring case, are acted
                        // on; tasks with no match are left as they are.
                        if (task.getItem().localId.equalsIgnoreCase(file.localId)) {
                            // An item that already has a positive fileId is finished at once; one
                            // without is started.
                            if (task.getItem().fileId > 0) {
                                task.finish();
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
