package ralmevel.view.fragment.security;

import com.tencent.ralmevel.R;

import ralmevel.model.session.AppInfo;

import java.lang.ref.WeakReference;

/**
 * Shows the progress of the virus scans in the check's rows. The scan listeners call it on the
 * scan thread; each change is posted to the main thread. The page is held weakly, so a scan that
 * outlives the page changes nothing.
 */
class SecurityScanController {
	final WeakReference<FragmentAppSecurity> fragmentRef;

	SecurityScanController(FragmentAppSecurity fragment) {
		fragmentRef = new WeakReference<FragmentAppSecurity>(fragment);
	}

	/**
	 * row is the row's position (3 packages, 4 sd card); state 1 scanning, 2 canceled, 3 finished;
	 * scanned and found are the counts so far.
	 */
	void updateScanState(int row, int state, int scanned, int found) {
		AppSecurityItem item = new AppSecurityItem();
		item.title = AppInfo.application.getString(row == 3 ? R.string.app_security_virus : R.string.app_security_danger);
		if (state == 1) {
			item.animType = 1;
			item.iconResId = R.drawable.security_progress;
			item.summary = AppInfo.application.getString(R.string.app_security_scanning, scanned);
		} else if (state == 2) {
			item.animType = 3;
			item.iconResId = R.drawable.security_risk;
			item.summary = AppInfo.application.getString(R.string.app_security_scan_canceled, scanned);
		} else {
			item.animType = found == 0 ? 2 : 3;
			item.iconResId = found == 0 ? R.drawable.security_ok : R.drawable.security_risk;
			item.summary = found == 0 ? AppInfo.application.getString(R.string.app_security_scan_clean, scanned)
					: AppInfo.application.getString(R.string.app_security_scan_found, scanned, found);
		}
		showItem(row, item);
	}

	/** Puts item into row on the main thread, while the page still has its list. */
	void showItem(final int row, final AppSecurityItem item) {
		AppInfo.mainHandler.post(new Runnable() {
			@Override
			public void run() {
				FragmentAppSecurity fragment = fragmentRef.get();
				if (fragment != null && fragment.adapter != null) {
					fragment.adapter.updateItem(row, item);
				}
			}
		});
	}
}
