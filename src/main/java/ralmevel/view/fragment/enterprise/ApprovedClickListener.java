package ralmevel.view.fragment.enterprise;

import android.view.View;

import ralmevel.view.view.SafeClickListener;

/**
 * 通过: approves the selected corps of the awaiting tab.
 */
class ApprovedClickListener extends SafeClickListener {
	final FragmentAppEnterpriseManager fragment;

	ApprovedClickListener(FragmentAppEnterpriseManager fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSafeClick(View v) {
		fragment.approveSelected();
	}
}
