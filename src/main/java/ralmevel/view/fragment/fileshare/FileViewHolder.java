/*
 * Holds one list row's views and the FileEntry it shows, plus a click listener and two transfer
 * callbacks that stay with the holder for its whole life. bind must be called on every reuse. It
 * stores the entry, points any running upload or download task for that entry's localId at this
 * holder's callbacks, detaches tasks still pointing here for another entry, and then redraws.
 * Every callback funnels into updateView, which sets the progress bar and button label from the
 * entry's status.
 */
package ralmevel.view.fragment.fileshare;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import ralmevel.model.data.FileEntry;
import ralmevel.model.data.FileInfo.FileInfoStatus;

import java.util.ArrayList;

/**
 * ViewHolder
 * 
 * 
 */
class FileViewHolder {

	final FragmentFileList outer;

	/**
	 * UI Variables
	 */
	TextView nameView;
	TextView infoView;
	TextView timeView;
	ImageView iconView;
	Button actionButton;
	ProgressBar progressBar;

	/**
	 * Replaced on each bind; the listeners read it when an event arrives, so they act on the row's
	 * current entry.
	 */
	FileEntry fileInfo;

	private View.OnClickListener clickListener;

	/**
	 * Created once per holder and compared by identity in the bind methods, so a task can be
	 * recognised as reporting to this row.
	 */
	FileUploadListener progressCallback;
	UploadCallback statusCallback;

	FileViewHolder(FragmentFileList list) {
		outer = list;
		clickListener = new FileActionListener(this);
		progressCallback = new TaskProgressListener(this);
		statusCallback = new TaskStatusListener(this);
	}

	/**
	 * 绑定FileEntry到当前item
	 * <p>
	 * <b>IMPORTANT!</b>
	 * 
	 * @param fileInfo
	 */
	public void bind(FileEntry fileInfo) {
		this.fileInfo = fileInfo;
		bindUploadTasks();
		bindDownloadTasks();
		updateView();
	}

	/**
	 * 绑定文件上传进度回调
	 * <p>
	 * 并重置#{@link FileUploadTask}对应的callback set to {@link #progressCallback}
	 */
	private void bindUploadTasks() {
		ArrayList<FileUploadTask> tasks = FileUpload.getInstance().getTasks();
		if (null == tasks || tasks.size() == 0) {
			return;
		}

		// A recycled holder may still be the callback of a task for its previous file; detaching
		// that task stops it updating this row.
		for (FileUploadTask task : tasks) {
			if (task.getItem().localId.equals(fileInfo.localId)) {
				// found uplaoding
				task.setCallback(progressCallback);
			} else {
				// clean up other callbacks
				if (task.getCallback() == progressCallback) {
					task.detach();
				}
			}
		}
	}

	/**
	 * 绑定文件下载进度回调
	 * <p>
	 * 并重置#{@link DownloadTask}对应的callback set to {@link #statusCallback}
	 */
	private void bindDownloadTasks() {
		ArrayList<DownloadTask> tasks = FileShareManager2.getInstance().getTasks();
		if (null == tasks || tasks.size() == 0) {
			return;
		}

		// Same matching as for uploads: the task for this localId reports here, and a task still
		// reporting here for another file loses its listener.
		for (DownloadTask task : tasks) {
			if (task.getFileInfo().localId.equals(fileInfo.localId)) {
				// found downloading
				task.setListener(statusCallback);
			} else {
				// clean up other callbacks
				if (task.getListener() == statusCallback) {
					task.clearListener();
				}
			}
		}
	}

	/**
	 * 更新item对应的ui及绑定ui事件
	 */
	final void updateView() {
		// Each listed status uses the same click listener; only the button label and the progress
		// bar differ.
		if (fileInfo.status == FileInfoStatus.UnDownload) {
			progressBar.setVisibility(View.GONE);
			actionButton.setText("下载");
			actionButton.setOnClickListener(clickListener);
		} else if (fileInfo.status == FileInfoStatus.DownloadPaused) {
			// Percent is downloadedSize * 100 / fileSize in long arithmetic, so 512 of 2048 bytes
			// gives 25; multiplying first keeps small fractions from truncating to 0.
			int progress = (int) (fileInfo.downloadedSize * 100 / fileInfo.fileSize);
			progressBar.setProgress(progress);
			progressBar.setVisibility(View.VISIBLE);
			actionButton.setText("继续下载");
			actionButton.setOnClickListener(clickListener);
		} else if (fileInfo.status == FileInfoStatus.Downloaded) {
			progressBar.setVisibility(View.GONE);
			actionButton.setText("打开");
			actionButton.setOnClickListener(clickListener);
		} else if (fileInfo.status == FileInfoStatus.DownloadFaild) {
			progressBar.setVisibility(View.GONE);
			actionButton.setText("重新下载");
			actionButton.setOnClickListener(clickListener);
		} else if (fileInfo.status == FileInfoStatus.Downloading) {
			int progress = (int) (fileInfo.downloadedSize * 100 / fileInfo.fileSize);
			progressBar.setProgress(progress);
			progressBar.setVisibility(View.VISIBLE);
			actionButton.setText("暂停下载");
			actionButton.setOnClickListener(clickListener);
		} else if (fileInfo.status == FileInfoStatus.UploadFaild) {
			progressBar.setVisibility(View.GONE);
			actionButton.setText("重新上传");
			actionButton.setOnClickListener(clickListener);
		} else if (fileInfo.status == FileInfoStatus.Uploading) {
			progressBar.setVisibility(View.VISIBLE);
			int progress = (int) (fileInfo.uploadedSize * 100 / fileInfo.fileSize);
			progressBar.setProgress(progress);
			actionButton.setText("暂停上传");
			actionButton.setOnClickListener(clickListener);
		} else if (fileInfo.status == FileInfoStatus.UploadPaused) {
			int progress = (int) (fileInfo.uploadedSize * 100 / fileInfo.fileSize);
			progressBar.setProgress(progress);
			progressBar.setVisibility(View.VISIBLE);
			actionButton.setText("继续上传");
			actionButton.setOnClickListener(clickListener);
		}
	}
}
