/*
 * Runs the security check on its own thread and fills five rows through a SecurityScanController,
 * which posts each item to the main thread. Rows 0 and 1 come from a single status read and row 2
 * from probing the security app. Rows 3 and 4 come from the scan service only when that app is
 * installed, supported and running; otherwise they show that the app is needed. cancel() may be
 * called from another thread, so the flag is volatile and is checked between steps.
 */
package ralmevel.view.fragment.security;

import android.content.Intent;

import com.tencent.ralmevel.R;
import com.tencent.tmsecurelite.virusscan.VirusScanService;

import ralmevel.controller.function.security.ScanResult2;
import ralmevel.controller.function.security.SecurityStatus;
import ralmevel.controller.function.security.SecurityUtil;
import ralmevel.model.session.AppInfo;

/**
 * One run of the security check, row by row: the app lock, root, the security app (installed,
 * new enough and running; otherwise its download page is offered), then the virus scans of the
 * installed packages and of the sd card, which the security app's scan service runs.
 */
class ScanThread extends Thread {
	private final SecurityScanController controller;
	private final VirusScanService scanService;
	private volatile boolean canceled;

	ScanThread(FragmentAppSecurity fragment) {
		// The controller holds the page weakly; run() takes a strong reference once at its start
		// and keeps it for the whole run.
		controller = new SecurityScanController(fragment);
		scanService = new VirusScanService(AppInfo.application);
	}

	/** Stops the check before its next step; a running virus scan stops before its next item. */
	void cancel() {
		canceled = true;
		scanService.cancelScan();
	}

	@Override
	public void run() {
		FragmentAppSecurity fragment = controller.fragmentRef.get();
		if (fragment == null) {
			return;
		}
		fragment.scanStarted = true;
		fragment.restartRequired = false;
		fragment.showRestartLabel(R.string.app_security_stop);

		// The status is read once and serves both the app lock row and the root row.
		SecurityStatus status = SecurityUtil.getSecurityStatus();
		showProgress(0, R.string.app_security_applock);
		// Each step shows its row as checking before the flag is tested, so a cancel stops the run
		// before that row's result.
		if (canceled) {
			return;
		}
		showResult(0, R.string.app_security_applock, status.appLockEnabled,
				status.appLockEnabled ? R.string.app_security_applock_on : R.string.app_security_applock_off, null);

		showProgress(1, R.string.app_security_root);
		if (canceled) {
			return;
		}
		showResult(1, R.string.app_security_root, !status.rooted,
				status.rooted ? R.string.app_security_rooted : R.string.app_security_not_rooted, null);

		showProgress(2, R.string.app_security_tms);
		if (canceled) {
			return;
		}
		final ScanResult2 tms = SecurityUtil.scanQqProcesses();
		// Boolean.TRUE.equals treats a null field as false. tmsReady is true exactly when the
		// chain below reaches its final branch.
		boolean tmsReady = Boolean.TRUE.equals(tms.qqInstalled) && tms.versionCheck.supported
				&& Boolean.TRUE.equals(tms.qqRunning);
		if (!Boolean.TRUE.equals(tms.qqInstalled)) {
			showResult(2, R.string.app_security_tms, false, R.string.app_security_tms_missing, new DownloadAction());
		} else if (!tms.versionCheck.supported) {
			showResult(2, R.string.app_security_tms, false,
					AppInfo.application.getString(R.string.app_security_tms_old, tms.versionCheck.versionName,
							tms.versionCheck.minVersion), new DownloadAction());
		} else if (!Boolean.TRUE.equals(tms.qqRunning)) {
			// When there is no launch intent, the row offers the download page instead of starting
			// the app.
			Runnable start = tms.qqInfo.launchIntent == null ? new DownloadAction() : new Runnable() {
				@Override
				public void run() {
					// This copies the intent and adds FLAG_ACTIVITY_NEW_TASK, which Android
					// requires when an activity is started from the application context.
					Intent intent = new Intent(tms.qqInfo.launchIntent);
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					AppInfo.application.startActivity(intent);
				}
			};
			showResult(2, R.string.app_security_tms, false, R.string.app_security_tms_stopped, start);
		} else {
			showResult(2, R.string.app_security_tms, true,
					AppInfo.application.getString(R.string.app_security_tms_ready, tms.versionCheck.versionName), null);
		}

		if (tmsReady) {
			if (!canceled) {
				scanService.scanPackages(new PackageScanListener(controller));
			}
			if (!canceled) {
				scanService.scanSdcard(new SdcardScanListener(controller));
			}
		} else {
			// Without a ready security app, both virus rows are marked as failed with a note that
			// the app is needed.
			showResult(3, R.string.app_security_virus, false, R.string.app_security_need_tms, null);
			showResult(4, R.string.app_security_danger, false, R.string.app_security_need_tms, null);
		}
		// Once a run ends without a cancel, the label switches to restart.
		if (!canceled) {
			fragment.cancelled = true;
			fragment.showRestartLabel(R.string.app_security_restart);
		}
	}

	private void showProgress(int row, int titleResId) {
		AppSecurityItem item = new AppSecurityItem();
		item.title = AppInfo.application.getString(titleResId);
		item.summary = AppInfo.application.getString(R.string.app_security_checking);
		item.iconResId = R.drawable.security_progress;
		item.animType = 1;
		controller.showItem(row, item);
	}

	private void showResult(int row, int titleResId, boolean passed, int summaryResId, Runnable action) {
		showResult(row, titleResId, passed, AppInfo.application.getString(summaryResId), action);
	}

	private void showResult(int row, int titleResId, boolean passed, String summary, Runnable action) {
		AppSecurityItem item = new AppSecurityItem();
		item.title = AppInfo.application.getString(titleResId);
		item.summary = summary;
		// A passed row gets the ok icon and animation 2; any other row gets the risk icon and
		// animation 3.
		item.iconResId = passed ? R.drawable.security_ok : R.drawable.security_risk;
		item.animType = passed ? 2 : 3;
		item.action = action;
		controller.showItem(row, item);
	}

	/** Offers the security app's download page in the browser. */
	private static class DownloadAction implements Runnable {
		@Override
		public void run() {
			SecurityUtil.openQqDownloadPage();
		}
	}
}
