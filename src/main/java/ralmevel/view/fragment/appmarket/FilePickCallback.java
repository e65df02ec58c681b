/*
 * Takes the files or photos chosen in a picker and uploads them for the launcher. Whichever picker
 * calls back, the list reaches onFilesSelected, which uploads it through the launcher's web view
 * with its stored JS callback. When the network is not WiFi, it first asks the user to confirm.
 * The album's max count and the callback id both come from the launcher's callbackId, which
 * showUploadChooser sets before the picker opens.
 */
package ralmevel.view.fragment.appmarket;

import com.tencent.ralmevel.R;

import ralmevel.model.session.AppInfo;
import ralmevel.model.data.FileFilter;
import ralmevel.model.util.ListUtil;
import ralmevel.model.util.NetWorkUtils;
import ralmevel.view.dialog.DialogConfirmCancel;
import ralmevel.model.data.FileSource;
import ralmevel.view.fragment.photopicker.AlbumPickCallback;
import ralmevel.view.fragment.photopicker.PhotoPickListener;

import java.util.List;

class FilePickCallback implements AlbumPickCallback, PhotoPickListener {
	
	/**
	 * Shared launcher. Its webView, jsCallback and callbackId are read at selection time, not when
	 * this callback is built.
	 */
	final FragmentAppLauncher launcher;

	FilePickCallback(FragmentAppLauncher launcher) {
		this.launcher = launcher;
	}

	@Override
	public void onFilesSelected(List files) {
		// When ListUtil reports the list empty, nothing is uploaded and the page gets no answer.
		if (!ListUtil.isEmpty(files)) {
			// Ask for confirmation before uploading over a non-WiFi connection
			if (NetWorkUtils.getNetType(AppInfo.getMainActivity()) != NetWorkUtils.NetWorkType.TYPE_WIFI)
				new DialogConfirmCancel(R.string.file_share_upload_title, R.string.file_share_upload_message, R.string.ok
						, R.string.cancel, new UploadConfirmListener(this, files)).show();
			else
				this.launcher.webView.uploadFiles(files, this.launcher.jsCallback);
		}
	}

	@Override
	public List getSelectedFiles() {
		return null;
	}

	@Override
	public int getCallbackId() {
		return this.launcher.callbackId;
	}

	@Override
	public FileFilter getFileFilter() {
		return null;
	}

	// FragmentAlbum's side: it shows up to the page's maxNum photos and hands the chosen ones on.
	@Override
	public List getSelected() {
		return getSelectedFiles();
	}

	@Override
	public FileSource getAlbum() {
		return null;
	}

	@Override
	public int getMaxCount() {
		// The launcher keeps the page's requested count in callbackId. A page asking for 3 files
		// therefore gets an album that allows up to 3.
		return getCallbackId();
	}

	@Override
	public void onPhotosSelected(List photos) {
		onFilesSelected(photos);
	}
}
