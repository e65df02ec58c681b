/*
 * Click listener where any click, on whatever view, asks the notice list fragment to open notice
 * creation.
 */
package ralmevel.view.fragment.corpnotification;

import android.view.View;

import ralmevel.view.view.SafeClickListener;

class ListClickListener extends SafeClickListener {
	ListClickListener(FragmentCorpNoticeList outer) {
		this.outer = outer;
	}

	final FragmentCorpNoticeList outer;

	@Override
	public void onSafeClick(View v) {

		outer.openCreateNotice();

	}

}
