/*
 * Downloads one FileEntry over HTTP on a shared pool, resuming from its downloadedSize with a
 * Range request and writing into its local file at that offset. start stores the entry and queues
 * the task. onPreExecute, onProgressUpdate and onPostExecute run on the UI thread, update the
 * entry's status and size, and forward each step to the listener, which a view holder can swap or
 * clear while the task runs. pause and cancel both stop the task but first set downloadState,
 * which onCancelled reads to either record the paused state or delete the partial file. Both the
 * finishing path and the cancelled path hand the task to FileShareManager2.removeTask.
 */
package ralmevel.view.fragment.fileshare;

import android.os.AsyncTask;

import ralmevel.controller.mgr.BaseManager;
import ralmevel.model.data.FileEntry;
import ralmevel.model.data.FileInfo.FileInfoStatus;
import ralmevel.model.util.ListHelper;

import java.io.File;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * DownloadTask执行文件下载任务类
 * <p>
 * 通过{@link #setListener(UploadCallback)}设置文件下载回调
 * 
 */
public class DownloadTask extends AsyncTask<FileEntry, Integer, FileEntry> {
	/**
	 * Shared by every DownloadTask, so at most two downloads transfer at once and later start
	 * calls wait in the queue.
	 */
	private static final ExecutorService THREAD_POOL = Executors.newFixedThreadPool(2);
	
	/**
	 * 文件信息
	 */
	private FileEntry fileInfo;

	/**
	 * 下载状态
	 */
	private int downloadState;

	/**
	 * 下载文件回调
	 */
	private UploadCallback listener;

	/**
	 * Constructor
	 * 
	 * @param listener
	 */
	public DownloadTask(UploadCallback listener) {
		super();

		this.listener = listener;
	}

	/**
	 * 开始执行文件下载任务
	 * 
	 * @param fileInfo
	 */
	public void start(FileEntry fileInfo) {

		this.fileInfo = fileInfo;

		// AsyncTask allows executeOnExecutor only once per instance and only from the UI thread,
		// so each download needs a new DownloadTask.
		this.executeOnExecutor(THREAD_POOL, fileInfo);
	}

	/**
	 * 清除回调
	 */
	public void clearListener(){
		// Used when a view holder is rebound to another file; the task keeps running, and the null
		// checks below skip its callbacks.
		listener = null;
	}
	
	/**
	 * 获取文件下载的回调
	 * 
	 * @return
	 */
	public UploadCallback getListener() {
		return listener;
	}

	public void setListener(UploadCallback listener) {
		this.listener = listener;
	}

	/**
	 * 获取当前下载的文件信息
	 * 
	 * @return
	 */
	public FileEntry getFileInfo() {
		return fileInfo;
	}

	/**
	 * 暂停下载文件
	 */
	public void pause() {
		// The interrupting cancel stops the read loop at its next isCancelled check; state 2 makes
		// onCancelled store the paused size instead of deleting the file.
		super.cancel(true);
		downloadState = 2;
		fileInfo.status = FileInfoStatus.DownloadPaused;
		if (null != listener) {
			listener.onCancel();
		}
	}

	/**
	 * 取消并删除下载文件
	 * 
	 */
	public void cancel() {
		super.cancel(true);
		// State 1 makes onCancelled delete the partial local file; unlike pause, the entry status
		// and listener are left untouched.
		downloadState = 1;
	}

	/***************************************************
	 * <p>
	 * 以下为{@link AsyncTask}的异步下载方法
	 * 
	 ***************************************************/

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		fileInfo.status = FileInfoStatus.Downloading;
		if (null != listener) {
			listener.onStart(fileInfo);
		}
	}

	/**
	 * 由于是继承{@link AsyncTask}执行文件下载， 此处的参数都是存放在Array数组中。
	 * <p>
	 * 此处只使用第一个FileEntry参数
	 */
	@Override
	protected FileEntry doInBackground(FileEntry... params) {
		FileEntry info = params[0];
		HttpURLConnection conn = null;
		RandomAccessFile raf = null;
		InputStream input = null;
		try {
			info.status = FileInfoStatus.Downloading;

			String fileUrl = ListHelper.getDownloadUrl(info.urlPathKey);
			URL url = new URL(fileUrl);
			conn = (HttpURLConnection) url.openConnection();
			conn.setConnectTimeout(5000);
			conn.setRequestMethod("GET");
			// Asks the server only for bytes from downloadedSize onward, so 4096 bytes already
			// saved gives "bytes=4096-" and a paused file resumes where it stopped.
			conn.setRequestProperty("Range", "bytes=" + info.downloadedSize + "-");
			conn.connect();

			// With a ranged reply this is the remaining length, or -1 when the server sends no
			// length.
			int length = conn.getContentLength();
			File file = new File(info.localPath);
			if (!file.exists()) {
				file.createNewFile();
			}

			raf = new RandomAccessFile(file, "rw");
			// Writing starts at the resume offset, so the earlier bytes stay and the file grows in
			// place.
			raf.seek(info.downloadedSize);

			input = conn.getInputStream();
			byte[] buffer = new byte[1024];
			int len = 0;
			while ((len = input.read(buffer)) != -1) {
				if (isCancelled())
					break;

				// Each chunk's byte count goes to onProgressUpdate, which adds it to
				// downloadedSize on the UI thread, so a full 1024-byte read moves the stored
				// offset by 1024.
				publishProgress(len, length);
				raf.write(buffer, 0, len);
			}

			// A cancelled task does not reach onPostExecute; onCancelled gets this entry and
			// decides from downloadState whether the file is kept or deleted.
			if (isCancelled()) {
				info.status = FileInfoStatus.DownloadPaused;
			} else {
				info.status = FileInfoStatus.Downloaded;
			}

			raf.close();
			input.close();

		} catch (Exception e) {
			e.printStackTrace();
			// Any URL, connection or file error marks the entry failed, and onPostExecute then
			// reports it through onFailed.
			info.status = FileInfoStatus.DownloadFaild;
		} finally {
			if (raf != null) {
				try { raf.close(); } catch (Exception ignored) { }
			}
			if (input != null) {
				try { input.close(); } catch (Exception ignored) { }
			}
			if (conn != null) {
				conn.disconnect();
			}
		}
		// start passes fileInfo as the sole parameter, so this is normally the same object as
		// fileInfo.
		return info;
	}

	@Override
	protected void onProgressUpdate(Integer... values) {
		super.onProgressUpdate(values);

		// values[0] is the chunk length from doInBackground; values[1] carries the content length.
		fileInfo.downloadedSize += values[0];

		if (null != listener) {
			listener.onProgress();
		}
	}

	@Override
	protected void onPostExecute(FileEntry result) {
		super.onPostExecute(result);

		// Only Downloaded and DownloadFaild are acted on: the listener is told first, and then a
		// completed file's status is stored together with its local path.
		if (result.status == FileInfoStatus.Downloaded) {
			if (null != listener)
				listener.onComplete(result);

			fileInfo.status = FileInfoStatus.Downloaded;
			
			BaseManager.getFileShareManager().updateFileStatusWithPath(fileInfo.localId, FileInfoStatus.Downloaded, fileInfo.localPath);
			
		} else if (result.status == FileInfoStatus.DownloadFaild) {
			if (null != listener) {
				listener.onFailed(result);
			}
		}

		// The task is removed whatever the outcome, so the manager no longer offers it when rows
		// are rebound.
		FileShareManager2.getInstance().removeTask(this);
	}

	@Override
	protected void onCancelled(FileEntry result) {
		super.onCancelled(result);

		// A task cancelled while still queued receives no result, so its own entry is used.
		if (result == null) {
			result = fileInfo;
		}

		if (result != null) {
			// 2 means pause, so the paused status, size and path are stored for a later resume; 1
			// means cancel, so the partial file is deleted; any other value only removes the task.
			if (downloadState == 2) {
				BaseManager.getFileShareManager().updateFileStatusWithId(result.localId, FileInfoStatus.DownloadPaused, result.downloadedSize, result.localPath);
			} else if (downloadState == 1) {
				File file = new File(result.localPath);
				if (file.exists()) {
					file.delete();
				}
			}

			FileShareManager2.getInstance().removeTask(this);
		}
	}
}
