/*
 * Shows the newest client version and drives the download and install of the update package.
 * Version info either arrives through onDataReceived or is fetched in onResume, and onVersionInfo
 * stores it. refreshView then registers this fragment with the main activity and fills in the
 * version, description, progress and button. Download state (downloading, paused, current and
 * total bytes) lives in the main activity, and each callback reads it from there. When the
 * download completes, update.tmp is renamed to update.apk and installation starts.
 */
package ralmevel.view.fragment.navigation;

import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tencent.ralmevel.R;
import com.tencent.esecureshark.MESecure.SC_ClientVersionInfo;

import ralmevel.controller.mgr.BaseManager;
import ralmevel.controller.mgr.version.VersionListener;
import ralmevel.controller.mgr.version.VersionManager;
import ralmevel.model.session.AppInfo;
import ralmevel.model.util.FileUtil2;
import ralmevel.model.util.IdListUtil;
import ralmevel.model.util.Logger;
import ralmevel.model.util.downloader.DownloadListener;
import ralmevel.view.fragment.BaseFragment;
import ralmevel.view.view.topbar.RalmeVelTopbar;

import java.io.File;
import java.text.MessageFormat;

import roboguice.inject.InjectView;

public class FragmentVersionUpdate extends BaseFragment implements VersionListener, DownloadListener {
	/**
	 * The downloader's update.tmp and the finished update.apk both live in this folder.
	 */
	private static final String updateDir = Environment.getExternalStorageDirectory().getPath()
			+ "/.ralmevel/udpate";

	@InjectView(R.id.topbar) private RalmeVelTopbar topbar;

	@InjectView(R.id.update_button) private Button updateButton;

	@InjectView(R.id.update_progress) private ProgressBar progressBar;
	@InjectView(R.id.update_info) private TextView descText;
	@InjectView(R.id.update_progress_txt) private TextView progressText;
	@InjectView(R.id.update_new_version) private TextView versionText;

	SC_ClientVersionInfo versionInfo; // 版本信息
	/**
	 * When true, the topbar shows a close button; otherwise its back button is hidden.
	 */
	private boolean forceUpdate = false;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_version_update, container, false);
	}

	@Override
	public void onResume() {
		super.onResume();
		updateTopbar();
		// A null versionInfo means none was passed in and none has been fetched yet. The loading
		// view stays up until onVersionInfo or onError arrives.
		if (versionInfo == null) {
			showLoading(getString(R.string.loading_short), false);
			BaseManager.getGlobalManager().requestNewestVersion(1, this);
		} else {
			refreshView();
		}
	}

	@Override
	public void onVersionInfo(SC_ClientVersionInfo info) {
		hideLoading();
		this.versionInfo = info;
		refreshView();
	}

	@Override
	public void onError(String error) {
		hideLoading();
	}

	private void refreshView() {
		// Registration happens before the visibility check, so download callbacks keep arriving
		// even while the view is hidden.
		AppInfo.getMainActivity().registerUpdateListener(this);
		if (!isVisible()) {
			return;
		}

		versionText.setText(VersionManager.formatVersion(versionInfo.version));
		descText.setText(versionInfo.desc);

		// Requiring total > 0 keeps the percentage division below from dividing by zero.
		if ((AppInfo.getMainActivity().isDownloadingUpdate()
				|| AppInfo.getMainActivity().isDownloadUpdatePause())
				&& AppInfo.getMainActivity().getUpdateTotal() > 0) {
			// Percent is current * 100 / total, computed as a long so large byte counts cannot
			// overflow an int. For example, 512 of 2048 bytes gives 51200 / 2048 = 25.
			progressText.setText(MessageFormat.format(
					getString(R.string.update_progress),
					AppInfo.getMainActivity().getUpdateCurrent() * 100L
							/ AppInfo.getMainActivity().getUpdateTotal()));
			progressText.setVisibility(View.VISIBLE);

			progressBar.setMax(AppInfo.getMainActivity().getUpdateTotal());
			progressBar.setProgress(AppInfo.getMainActivity().getUpdateCurrent());
			progressBar.setVisibility(View.VISIBLE);
		} else {
			progressText.setVisibility(View.GONE);
			progressBar.setVisibility(View.GONE);
		}
		updateButtonState();
	}

	/**
	 * While downloading, the button pauses the download. Otherwise it reads "resume" or "update"
	 * and starts or continues the download. A new listener is attached on every call.
	 */
	final void updateButtonState() {
		if (AppInfo.getMainActivity().isDownloadingUpdate()) {
			updateButton.setText(R.string.update_pause);
			updateButton.setOnClickListener(new UpdatePauseClickListener(this));
		} else {
			if (AppInfo.getMainActivity().isDownloadUpdatePause()) {
				updateButton.setText(R.string.update_resume);
			} else {
				updateButton.setText(R.string.update);
			}
			updateButton.setOnClickListener(new UpdateDownloadClickListener(this));
		}
	}

	private void updateTopbar() {
		if (forceUpdate) {
			topbar.setRightText(R.string.contact_close, new UpdateBackClickListener(this));
		} else {
			topbar.hideBack();
		}
	}

	@Override
	public void onDataReceived(Object data) {
		super.onDataReceived(data);

		// Version info passed in this way marks the update as forced. A Boolean passed separately
		// sets forceUpdate either way.
		if (data instanceof SC_ClientVersionInfo) {
			versionInfo = (SC_ClientVersionInfo) data;
			forceUpdate = true;
		}

		if (data instanceof Boolean) {
			forceUpdate = (Boolean) data;
		}
	}

	@Override
	public void onProgress(int total) {
		if (!isVisible()) {
			return;
		}
		progressText.setVisibility(View.VISIBLE);
		progressBar.setMax(AppInfo.getMainActivity().getUpdateTotal());
		// The percentage divides by the max set on the line above, which is the activity's update
		// total.
		progressText.setText(MessageFormat.format(
				getString(R.string.update_progress),
				AppInfo.getMainActivity().getUpdateCurrent() * 100L
						/ progressBar.getMax()));
		progressBar.setVisibility(View.VISIBLE);
		progressBar.setProgress(AppInfo.getMainActivity().getUpdateCurrent());
	}

	@Override
	public void onDownloadProgress(int total) {
		if (!isVisible()) {
			return;
		}
		Logger.error("AppUpdate",
				"download: " + AppInfo.getMainActivity().getUpdateCurrent() + ", total:"
						+ AppInfo.getMainActivity().getUpdateTotal());
		progressBar.setProgress(AppInfo.getMainActivity().getUpdateCurrent());
		progressBar.setMax(AppInfo.getMainActivity().getUpdateTotal());
		progressText.setText(MessageFormat.format(
				getString(R.string.update_progress),
				AppInfo.getMainActivity().getUpdateCurrent() * 100L
						/ progressBar.getMax()));
	}

	@Override
	public void onDownloadComplete() {
		// Deleting update.tmp after the rename removes it if the rename left it in place.
		FileUtil2.rename(updateDir + "/update.tmp", updateDir + "/update.apk");
		FileUtil2.deleteFile(updateDir + "/update.tmp");
		// The file handling above runs whether or not the fragment is visible; only the view
		// updates depend on visibility.
		if (isVisible()) {
			progressText.setVisibility(View.GONE);
			progressBar.setVisibility(View.GONE);
			updateButtonState();
		}

		// Installation starts even when the fragment is not visible.
		IdListUtil.installApk(AppInfo.getMainActivity(), new File(updateDir, "update.apk"));
	}

	@Override
	public void onDownloadFailed() {
		if (isVisible()) {
			showMessage("下载失败，请检查网络连接");
			progressText.setVisibility(View.GONE);
			progressBar.setVisibility(View.GONE);
			FileUtil2.deleteFile(updateDir + "/update.tmp");
			updateButtonState();
		}
	}
}
