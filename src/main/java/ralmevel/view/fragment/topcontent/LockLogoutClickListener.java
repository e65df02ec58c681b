package ralmevel.view.fragment.topcontent;

import android.view.View;

import ralmevel.view.view.SafeClickListener;

/**
 * Logs out only when the clicked view is the owner's forgetPasswordView; other views using this
 * listener do nothing.
 */
class LockLogoutClickListener extends SafeClickListener {
	final FragmentLock owner;
	
	LockLogoutClickListener(FragmentLock fragmentLock) {
		super();
		this.owner = fragmentLock;
	}
	
	@Override
	public void onSafeClick(View view) {
		if (view == owner.forgetPasswordView) {
			this.owner.mainActivity.logout();
		}
	}
}
