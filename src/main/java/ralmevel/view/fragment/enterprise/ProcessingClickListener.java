package ralmevel.view.fragment.enterprise;

import android.view.View;

import ralmevel.view.view.SafeClickListener;

/**
 * 受理: accepts the selected corps of the awaiting tab.
 */
class ProcessingClickListener extends SafeClickListener {
	final FragmentAppEnterpriseManager fragment;

	ProcessingClickListener(FragmentAppEnterpriseManager fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSafeClick(View v) {
		fragment.acceptSelected();
	}
}
