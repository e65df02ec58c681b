/*
 * Action-button handler: after a cancel it reloads the rows and starts a fresh ScanThread,
 * otherwise it shows the restart label and cancels the running scan.
 */
package ralmevel.view.fragment.security;

import android.view.View;

import com.tencent.ralmevel.R;

import ralmevel.view.view.SafeClickListener;

import java.lang.ref.WeakReference;

class RestartClickListener extends SafeClickListener {
	RestartClickListener(FragmentAppSecurity owner) {
		fragment = owner;
	}

	@Override
	public void onSafeClick(View view) {
		if (fragment.cancelled) {
			fragment.adapter.loadItems();
			fragment.adapter.notifyDataSetChanged();
			fragment.cancelled = false;
			// Starts the thread directly, doing what startScan does, since startScan is private to
			// the fragment.
			ScanThread thread = new ScanThread(fragment);
			fragment.scanTask = new WeakReference(thread);
			thread.start();

		} else {
			fragment.showRestartLabel(R.string.app_security_restart);
			fragment.cancelScan();
		}

	}

	final FragmentAppSecurity fragment;
}
