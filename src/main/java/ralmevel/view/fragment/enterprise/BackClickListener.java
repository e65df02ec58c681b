package ralmevel.view.fragment.enterprise;

import android.view.View;

import ralmevel.view.view.SafeClickListener;

/**
 * The top bar's back arrow: leaves the corp approval page.
 */
class BackClickListener extends SafeClickListener {
	final FragmentAppEnterpriseManager fragment;

	BackClickListener(FragmentAppEnterpriseManager fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSafeClick(View v) {
		fragment.mainActivity.back();
	}
}
