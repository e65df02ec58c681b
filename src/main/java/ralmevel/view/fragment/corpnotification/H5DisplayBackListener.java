/*
 * Click listener for the H5 display fragment. Only its back button reacts, stepping back through
 * the app-wide main activity.
 */
package ralmevel.view.fragment.corpnotification;

import android.view.View;

import ralmevel.model.session.AppInfo;
import ralmevel.view.view.SafeClickListener;

class H5DisplayBackListener extends SafeClickListener {
	H5DisplayBackListener(FragmentNoticeH5Display outer) {
		this.outer = outer;
	}

	final FragmentNoticeH5Display outer;

	@Override
	public void onSafeClick(View v) {
		if (outer.backButton == v) {
			AppInfo.mainActivity.back();
		}
	}

}
