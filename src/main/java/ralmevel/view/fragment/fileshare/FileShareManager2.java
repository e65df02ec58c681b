package ralmevel.view.fragment.fileshare;

import ralmevel.model.data.FileEntry;
import ralmevel.model.util.IdListUtil;
import ralmevel.view.view.lock.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * Tracks upload and download TransferTasks. upload, download, removeTask and attachListener
 * synchronize on this instance, while the other loops over tasks do not.
 */
public class FileShareManager2 {
	public static final String shareDir = IdListUtil.getRootPath() + "/.ralmevel/fileshare";
	private static FileShareManager2 instance;
	private ArrayList tasks;
	private ArrayList pendingItems = new ArrayList();
	private ArrayList pendingListeners = new ArrayList();

	private FileShareManager2() {
		ensureDir();
		tasks = new ArrayList();
	}

	/**
	 * Created lazily without locking. The constructor also creates shareDir.
	 */
	public static FileShareManager2 getInstance() {
		if (instance == null) {
			instance = new FileShareManager2();
		}
		return instance;
	}

	synchronized public void upload(FileEntry item, TransferListener listener) {
		TransferTask task = new TransferTask(listener);
		tasks.add(task);
		// An entry with no local path is given shareDir as its save directory.
		if (FileUtils.isBlank(item.path)) {
			item.setSaveDir(shareDir);
		}
		task.start(item);
	}

	/**
	 * Creates the target's parent directory before the task starts.
	 */
	synchronized public void download(FileEntry item, TransferListener listener) {
		String dir = FileUtils.getParentPath(item.path);
		File file = new File(dir);
		if (!file.exists()) {
			file.mkdirs();
		}
		TransferTask task = new TransferTask(listener, false);
		tasks.add(task);
		task.start(item);
	}
	
	synchronized public void removeTask(TransferTask task) {
		tasks.remove(task);
	}

	synchronized public void attachListener(TransferListener listener) {
		if(tasks != null && tasks.size() > 0){
			Iterator iter = tasks.iterator();
			while(iter.hasNext()){
				TransferTask task = (TransferTask) iter.next();
				task.setListener(listener);
			}
		}
	}

	public ArrayList getTasks() {
		return tasks;
	}

	public void detachTask(String id) {
		if (tasks != null && tasks.size() > 0) {
			Iterator iter = tasks.iterator();
			while (iter.hasNext()) {
				TransferTask task = (TransferTask) iter.next();
				if (task.getEntry().id.equals(id)) {
					task.detach();
				}
			}
		}
	}

	public void pauseTask(String id) {
		if (tasks != null && tasks.size() > 0) {
			Iterator iter = tasks.iterator();
			while (iter.hasNext()) {
				TransferTask task = (TransferTask) iter.next();
				if (task.getEntry().id.equals(id)) {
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

	/**
	 * Stores each task's entry and listener at matching indexes in two lists and detaches the
	 * task. resumeAll relies on both lists having the same length.
	 */
	public void suspendAll() {
		if (tasks != null && tasks.size() > 0) {
			Iterator iter = tasks.iterator();
			while (iter.hasNext()) {
				TransferTask task = (TransferTask) iter.next();
				pendingItems.add(task.getEntry());
				pendingListeners.add(task.getListener());
				task.detach();
			}
		}
	}

	/**
	 * Restarts each suspended entry as an upload, using the listener stored at the same index.
	 */
	public void resumeAll() {
		if (pendingItems != null && pendingItems.size() > 0) {
			for(int i = 0;i<pendingItems.size();i++) {
				upload((FileEntry)pendingItems.get(i), (TransferListener)pendingListeners.get(i));
			} 
		}
	}
}
