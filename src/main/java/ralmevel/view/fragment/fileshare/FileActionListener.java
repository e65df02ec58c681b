/*
 * Handles a file row's action button by branching on the bound entry's status. Download states
 * that can resume and upload states that can be retried start the transfer, first showing a
 * confirmation dialog when the fragment reports a network other than Wi-Fi. Running transfers are
 * paused by local id, and a downloaded file is opened from its local path. The dialog listeners
 * receive this object so they can reach the same holder later.
 */
package ralmevel.view.fragment.fileshare;

import android.view.View;

import ralmevel.model.data.FileInfo.FileInfoStatus;
import ralmevel.model.util.IdListUtil;

import java.io.File;

/**
 * onClickListener
 * 
 * 
 */
class FileActionListener implements View.OnClickListener {

	final FileViewHolder holder;

	FileActionListener(FileViewHolder holder) {
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		if (holder.fileInfo.status == FileInfoStatus.UnDownload
				|| holder.fileInfo.status == FileInfoStatus.DownloadFaild
				|| holder.fileInfo.status == FileInfoStatus.DownloadPaused) {

			if (holder.outer.isNotWifi()) {
				// The dialog listener reads holder.fileInfo only when the user answers, so if the
				// row is rebound before then it acts on the newly bound entry.
				holder.outer.showConfirmDialog("下载文件", "当前是移动数据网络，下载文件会产生运营商流量费用，确定继续下载？", null, null, new DownloadConfirmListener(this));
			} else {
				FileShareManager2.getInstance().addUpload(holder.fileInfo, holder.statusCallback);
			}

		} else if (holder.fileInfo.status == FileInfoStatus.UploadFaild
				|| holder.fileInfo.status == FileInfoStatus.UploadPaused) {

			if (holder.outer.isNotWifi()) {
				holder.outer.showConfirmDialog("上传图片", "当前是移动数据网络，上传图片会产生运营商流量费用，确定继续上传？", null, null, new UploadConfirmListener(this));
			} else {
				FileUpload.getInstance().uploadFile(holder.fileInfo, holder.progressCallback);
			}

		} else if (holder.fileInfo.status == FileInfoStatus.Downloading) {

			FileShareManager2.getInstance().detachTask(holder.fileInfo.localId);

		} else if (holder.fileInfo.status == FileInfoStatus.Uploading) {

			FileUpload.getInstance().pauseTask(holder.fileInfo.localId);

		} else if (holder.fileInfo.status == FileInfoStatus.Downloaded) {

			IdListUtil.openFile(new File(holder.fileInfo.localPath));

		}
	}
}
