/*
 * Queues file upload tasks in one shared list that this singleton owns. Every entry point rejects
 * an entry of 10485760 bytes (10 × 1024 × 1024) or more and returns that error text, or null when
 * it accepts the request. uploadList and new single uploads pass through the file share manager's
 * existence check with one shared callback. Resumed uploads and uploadFiles start their tasks at
 * once. pauseAll records items and listeners in two parallel lists, and resumeAll replays them
 * through uploadFile.
 */
package ralmevel.view.fragment.fileshare;

import ralmevel.controller.mgr.BaseManager;
import ralmevel.controller.mgr.fileshare.ExistCheckCallback;
import ralmevel.model.data.FileEntry;
import ralmevel.model.data.FileInfo.FileInfoStatus;
import ralmevel.model.util.Logger;
import ralmevel.view.view.lock.FileUtils;

import java.util.ArrayList;
import java.util.Date;

public class FileUpload {
	private static FileUpload instance = null;

	/**
	 * Creates the single instance on the first call and returns that same object afterward.
	 */
	public static FileUpload getInstance() {
		if (instance == null) {
			instance = new FileUpload();
		}
		return instance;
	}

	private FileUpload() {
	}

	/**
	 * One callback object, bound to this instance, is passed to every existence check that
	 * uploadList and uploadFile start.
	 */
	private ExistCheckCallback uploadListener = new FileUploadCallback(this);

	/**
	 * Parallel to pausedListeners: index i in each list belongs to the same paused task.
	 */
	private ArrayList pausedFiles = new ArrayList();
	private ArrayList pausedListeners = new ArrayList();
	/**
	 * Package-visible and handed out by getTasks, so other classes read this same list.
	 */
	ArrayList tasks = new ArrayList();

	@SuppressWarnings("unchecked")
	synchronized public String uploadList(ArrayList items) {
		String error = null;
		// All items are size-checked before any task is made, so one oversized item rejects the
		// whole batch.
		for (FileEntry item : (ArrayList<FileEntry>) items) {
			if (item.fileSize >= 10485760L) {
				error = "请勿上传单张超过10m的图片";
				break;
			}
		}

		// Runs only when the size check above set no error.
		if (!FileUtils.isNotBlank(error)) {
			for (int i = 0; i < items.size(); i++) {
				// Tasks are queued with no listener and are not started here. They are only passed
				// to the existence check with uploadListener.
				FileUploadTask task = new FileUploadTask(null,
						(FileEntry) items.get(i));
				tasks.add(task);
			}
			BaseManager.getFileShareManager().checkFilesExist(items, uploadListener);
		}

		return error;
	}

	synchronized public String uploadFile(FileEntry item,
			FileUploadListener listener) {
		String error = null;
		if (item.fileSize >= 10485760L) {
			error = "请勿上传单张超过10m的图片";
		} else {
			FileUploadTask task = new FileUploadTask(listener, item);
			tasks.add(task);
			// A positive uploadedSize means a resumed upload, which skips the existence check. A
			// fully uploaded entry is reset first: fileSize 500 and uploadedSize 500 becomes 0, so
			// it uploads from the start.
			if (item.uploadedSize > 0) {// 断点续传，直接开启任务
				if (item.uploadedSize == item.fileSize) {
					item.uploadedSize = 0;
				}
				task.start();
			} else {
				// A new upload calls onStart before the existence check when a listener is
				// given.
				item.status = FileInfoStatus.Uploading;
				if (listener != null) {
					listener.onUploadStart(item);
				}
				ArrayList list = new ArrayList();
				list.add(item);
				BaseManager.getFileShareManager().checkFilesExist(list, uploadListener);
			}
			// Logs the local path with the current time in milliseconds.
			Logger.infoWithTag("fileupload", item.localPath + "," + new Date().getTime());
		}
		return error;
	}

	@SuppressWarnings("unchecked")
	synchronized public String uploadFiles(ArrayList items,
			FileUploadListener listener, UploadType type) {
		String error = null;
		for (FileEntry item : (ArrayList<FileEntry>) items) {
			if (item.fileSize >= 10485760L) {
				error = "请勿上传单张超过10m的图片";
				break;
			}
		}

		if (!FileUtils.isNotBlank(error)) {
			for (int i = 0; i < items.size(); i++) {
				// Unlike uploadList, this passes the upload type and starts each task at once,
				// with no existence check.
				FileUploadTask task = new FileUploadTask(listener,
						(FileEntry) items.get(i), type, false);
				tasks.add(task);
				task.start();
			}
		}
		return error;
	}

	synchronized public void removeTask(FileUploadTask task) {
		tasks.remove(task);
		Logger.infoWithTag("uploadcancel",
				"upload after end,filename=" + task.getItem().fileName + ", state="
						+ task.getStatus());
	}

	public ArrayList getTasks() {
		return tasks;
	}

	/**
	 * Pauses every task whose item has this localId. The tasks stay in the list.
	 */
	public void pauseTask(String itemId) {
		if (tasks != null && tasks.size() > 0) {
			for (FileUploadTask task : (ArrayList<FileUploadTask>) tasks) {
				if (task.getItem().localId.equals(itemId)) {
					task.pause();
				}
			}
		}
	}

	public void resumeTask(String itemId) {
		if (tasks != null && tasks.size() > 0) {
			for (FileUploadTask task : (ArrayList<FileUploadTask>) tasks) {
				if (task.getItem().localId.equals(itemId)) {
					// Swaps the old task for a new one made by uploadFile with the same item and
					// listener. The break is required because the list was just changed, and
					// continuing the for-each loop would throw ConcurrentModificationException.
					tasks.remove(task);
					uploadFile(task.getItem(), task.getCallback());
					break;
				}
			}
		}
	}

	public void pauseAll() {
		// The earlier snapshot is dropped, so only the latest pauseAll can be resumed.
		pausedFiles.clear();
		pausedListeners.clear();
		if (tasks != null && tasks.size() > 0) {
			for (FileUploadTask task : (ArrayList<FileUploadTask>) tasks) {
				pausedFiles.add(task.getItem());
				pausedListeners.add(task.getCallback());
				task.pause();
			}
		}
	}

	public void resumeAll() {
		if (pausedFiles != null && pausedFiles.size() > 0) {
			// Walks backwards so that remove(i) does not shift entries that have not been checked
			// yet. Matching uses FileEntry equality.
			for (int i = tasks.size() - 1; i >= 0; i--) {
				if (pausedFiles.contains(((FileUploadTask) tasks.get(i)).getItem())) {
					tasks.remove(i);
				}
			}
			for (int i = 0; i < pausedFiles.size(); i++) {
				// Each item is resubmitted with the listener at the same index. Items with
				// uploadedSize above zero restart directly, and others go through the existence
				// check again.
				uploadFile((FileEntry) pausedFiles.get(i),
						(FileUploadListener) pausedListeners.get(i));
			}
			pausedFiles.clear();
			pausedListeners.clear();
		}
	}

	public enum UploadType {
		Image, File, Portrait
	}
}
