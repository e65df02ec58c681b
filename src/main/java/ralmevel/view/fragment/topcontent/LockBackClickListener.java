/*
 * Goes back in the main activity when the lock screen's back control is clicked.
 */
package ralmevel.view.fragment.topcontent;

import android.view.View;

import ralmevel.model.session.AppInfo;

class LockBackClickListener implements View.OnClickListener {
	final FragmentLock lock;
	
	LockBackClickListener(FragmentLock lock) {
		this.lock = lock;
	}
	
	@Override
	public void onClick(View view) {
		AppInfo.mainActivity.back();
	}
}
