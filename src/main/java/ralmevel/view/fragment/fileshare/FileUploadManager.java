/*
 * Queues file uploads as tasks in uploadTasks and controls them by file key. New uploads run an
 * existence check first, and its shared callback decides whether each task starts or finishes;
 * uploads with bytes already sent resume straight away. suspendAll stops and removes every task
 * while remembering its file and listener, and restoreAll queues them again through addUpload.
 */
package ralmevel.view.fragment.fileshare;

import ralmevel.controller.mgr.BaseManager;
import ralmevel.controller.mgr.fileshare.ExistCheckCallback;
import ralmevel.model.data.FileEntry;
import ralmevel.model.data.FileInfo.FileInfoStatus;
import ralmevel.model.util.Logger;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;

/**
 * Singleton holding every upload task. A task stays in uploadTasks until removeUpload or suspendAll is called.
 */
public class FileUploadManager {

    private static FileUploadManager instance;
    
    /**
     * One callback serves every existence check, from both addFiles and addUpload.
     */
    private ExistCheckCallback callback = new FileUploadCallback(this);
    
    /**
     * Parallel lists filled by suspendAll: index i of each belongs to the same task.
     */
    private ArrayList restoredFiles = new ArrayList();
    private ArrayList restoredListeners = new ArrayList();
    
    ArrayList uploadTasks = new ArrayList();
    
    public static FileUploadManager getInstance() {
        if (instance == null) {
            instance = new FileUploadManager();
        }
        return instance;
    }
    
    private FileUploadManager() {
    }

    public synchronized void addFiles(ArrayList files) {
        for (int i=0; i<files.size(); i++) {
            // Tasks made here have no listener.
            FileUploadTask task = new FileUploadTask(null, (FileEntry)files.get(i));
            uploadTasks.add(task);
        }
        // One check covers the whole batch; no task is started here, as the callback decides.
        BaseManager.getFileShareManager().checkExist(files, callback);
    }
    
    /**
     * A positive uploadedSize resumes directly and skips the existence check. If uploadedSize
     * equals totalSize, it is reset to 0 and the upload restarts. New uploads are marked Uploading
     * and checked first; their listener, when present, is told the upload started.
     */
    public synchronized void addUpload(FileEntry file, FileUploadListener listener) {
        FileUploadTask task = new FileUploadTask(listener, file);
        uploadTasks.add(task);

        if (file.uploadedSize > 0) {
            if (file.uploadedSize == file.totalSize) {
                file.uploadedSize = 0;
            }
            task.start();
        } else {
            file.status = FileInfoStatus.Uploading;
            if (listener != null) {
                listener.onUploadStart(file);
            }
            ArrayList files = new ArrayList();
            files.add(file);
            BaseManager.getFileShareManager().checkExist(files, callback);
        }
        
        // Logs the file path with the current time in milliseconds.
        Logger.infoWithTag("fileupload", file.filePath + "," + (new Date()).getTime());
    }
    
    public synchronized void removeUpload(FileUploadTask task) {
        uploadTasks.remove(task);
        Logger.infoWithTag("uploadcancel","upload after end,filename=" + task.getFileInfo().name + ", state=" + task.getStatus());
    }
    
    public ArrayList getUploadTasks() {
        return uploadTasks;
    }
    
    public void cancelUpload(String fileKey) {
        if (uploadTasks != null && uploadTasks.size() > 0) {
            for (Iterator iter = uploadTasks.iterator(); iter.hasNext();) {
                FileUploadTask task = (FileUploadTask)iter.next();
                // Tasks are matched by key with equals; the task stays in uploadTasks afterwards.
                if (task.getFileInfo().key.equals(fileKey)) {
                    task.cancelAndPause();
                }
            }
        }
    }
    
    public void pauseUpload(String fileKey) {
        if (uploadTasks != null && uploadTasks.size() > 0) {
            for (Iterator iter = uploadTasks.iterator(); iter.hasNext();) {
                FileUploadTask task = (FileUploadTask)iter.next();
                if (task.getFileInfo().key.equals(fileKey)) {
                    // Calls cancelTask rather than cancelAndPause; the task also stays in the
                    // list.
                    task.cancelTask();
                }
            }
        }
    }
    
    public void suspendAll() {
        if (uploadTasks != null && uploadTasks.size() > 0) {
            for (Iterator iter = uploadTasks.iterator(); iter.hasNext();) {
                FileUploadTask task = (FileUploadTask)iter.next();
                restoredFiles.add(task.getFileInfo());
                restoredListeners.add(task.getCallback());
                task.cancelAndPause();
                // Removing through the iterator avoids a ConcurrentModificationException while
                // walking the same list.
                iter.remove();
            }
        }
    }
    
    public void restoreAll() {
        if (restoredFiles != null && restoredFiles.size() > 0) {
            for (int i=0; i<restoredFiles.size(); i++) {
                // Re-added through addUpload, so files with uploadedSize above zero resume
                // directly and others are checked again.
                addUpload((FileEntry)restoredFiles.get(i), (FileUploadListener)restoredListeners.get(i));
            }
            // Both lists are cleared, so a second call does nothing until the next suspendAll.
            restoredFiles.clear();
            restoredListeners.clear();
        }
    }
}
