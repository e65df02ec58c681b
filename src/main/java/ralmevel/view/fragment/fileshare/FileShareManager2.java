/*
 * Keeps a process-wide list of DownloadTask objects and creates the share directory when the
 * single instance is built. addUpload and download each wrap a FileEntry in a new task, record it
 * and start it. addUpload fills in the share directory when the entry's local path is blank, and
 * download first creates the parent directory of that path. suspendAll pauses and drops every task
 * while saving each entry and listener in two parallel lists. resumeAll replays those pairs
 * through addUpload in the same order and then empties both lists.
 */
package ralmevel.view.fragment.fileshare;

import ralmevel.model.data.FileEntry;
import ralmevel.model.util.IdListUtil;
import ralmevel.view.view.lock.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

public class FileShareManager2 {
	public static final String shareDir = IdListUtil.getRootPath() + "/.ralmevel/fileshare";
	private static FileShareManager2 instance;
	private ArrayList tasks;
	/**
	 * Parallel to pendingListeners: index i in one list pairs with index i in the other, so both
	 * lists must grow and clear together.
	 */
	private ArrayList pendingItems = new ArrayList();
	private ArrayList pendingListeners = new ArrayList();

	private FileShareManager2() {
		ensureDir();
		tasks = new ArrayList();
	}

	/**
	 * Creates the instance lazily on the first call, which also creates the share directory.
	 */
	public static FileShareManager2 getInstance() {
		if (instance == null) {
			instance = new FileShareManager2();
		}
		return instance;
	}

	synchronized public void addUpload(FileEntry item, UploadCallback listener) {
		DownloadTask task = new DownloadTask(listener);
		tasks.add(task);
		if (FileUtils.isBlank(item.localPath)) {
			item.setLocalPath(shareDir);
		}
		task.start(item);
	}

	synchronized public void download(FileEntry item, UploadCallback listener) {
		String dir = FileUtils.getParentPath(item.localPath);
		File file = new File(dir);
		if (!file.exists()) {
			file.mkdirs();
		}
		DownloadTask task = new DownloadTask(listener);
		tasks.add(task);
		task.start(item);
	}
	
	synchronized public void removeTask(DownloadTask task) {
		tasks.remove(task);
	}

	/**
	 * Gives every current task the same listener, replacing whatever each had.
	 */
	synchronized public void attachListener(UploadCallback listener) {
		if(tasks != null && tasks.size() > 0){
			Iterator iter = tasks.iterator();
			while(iter.hasNext()){
				DownloadTask task = (DownloadTask) iter.next();
				task.setListener(listener);
			}
		}
	}

	public ArrayList getTasks() {
		return tasks;
	}

	/**
	 * Pauses every task whose entry's localId equals id, so duplicates with the same id are all
	 * paused.
	 */
	public void detachTask(String id) {
		if (tasks != null && tasks.size() > 0) {
			Iterator iter = tasks.iterator();
			while (iter.hasNext()) {
				DownloadTask task = (DownloadTask) iter.next();
				if (task.getFileInfo().localId.equals(id)) {
					task.pause();
				}
			}
		}
	}

	public void pauseTask(String id) {
		if (tasks != null && tasks.size() > 0) {
			Iterator iter = tasks.iterator();
			while (iter.hasNext()) {
				DownloadTask task = (DownloadTask) iter.next();
				if (task.getFileInfo().localId.equals(id)) {
					task.pause();
				}
			}
		}
	}

	private void ensureDir() {
		File file = new File(shareDir);
		if (!file.exists()) {
			file.mkdirs();
		}
	}

	public void suspendAll() {
		if (tasks != null && tasks.size() > 0) {
			Iterator iter = tasks.iterator();
			while (iter.hasNext()) {
				DownloadTask task = (DownloadTask) iter.next();
				// Entry and listener are saved before pause so resumeAll can rebuild an equivalent
				// task.
				pendingItems.add(task.getFileInfo());
				pendingListeners.add(task.getListener());
				task.pause();
				// Removing through the iterator leaves tasks empty once the loop ends.
				iter.remove();
			}
		}
	}

	public void resumeAll() {
		if (pendingItems != null && pendingItems.size() > 0) {
			for(int i = 0;i<pendingItems.size();i++) {
				// Each saved pair gets a fresh task through addUpload rather than reusing the
				// paused one.
				addUpload((FileEntry)pendingItems.get(i), (UploadCallback)pendingListeners.get(i));
			} 
			pendingItems.clear();
			pendingListeners.clear();
		}
	}
}
