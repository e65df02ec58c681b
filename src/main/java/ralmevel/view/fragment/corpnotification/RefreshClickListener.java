/*
 * A tap calls the fragment's openCreate through SafeClickListener's onSafeClick.
 */
package ralmevel.view.fragment.corpnotification;

import android.view.View;

import ralmevel.view.view.SafeClickListener;

class RefreshClickListener extends SafeClickListener {
	RefreshClickListener(FragmentCorpNoticeList fragment) {
		this.fragment = fragment;
	}
	final FragmentCorpNoticeList fragment;

	@Override
	public void onSafeClick(View v) {
		fragment.openCreate();
	}
}
