/*
 * Any click on the attached view calls back() on the FragmentTopcontentTop's mainActivity,
 * whichever view fired it.
 */
package ralmevel.view.fragment.topcontent;

import android.view.View;

import ralmevel.view.view.SafeClickListener;

class TopBackClickListener extends SafeClickListener {
	final FragmentTopcontentTop top;
	TopBackClickListener(FragmentTopcontentTop top) {
		this.top = top;
	}
	@Override
	public void onSafeClick(View v) {
		top.mainActivity.back();
	}
}
