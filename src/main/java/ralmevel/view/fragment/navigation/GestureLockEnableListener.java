/*
 * If the security toggle reads as checked after a click, opens FragmentLock with a request marked
 * as coming from settings; otherwise the click does nothing.
 */
package ralmevel.view.fragment.navigation;

import android.view.View;

import ralmevel.model.data.LockFrom;
import ralmevel.model.data.LockRequest;
import ralmevel.view.fragment.topcontent.FragmentLock;

class GestureLockEnableListener implements android.view.View.OnClickListener {
	GestureLockEnableListener(FragmentSetting fragment) {
		this.fragment = fragment;
	}
	
    final FragmentSetting fragment;

	@Override
	public void onClick(View view) {
        if (this.fragment.securityToggle.isChecked()) {
            // start FragmentLock
            LockRequest request = new LockRequest(LockFrom.Setting);

            // The LockRequest tells FragmentLock that it was opened from the settings screen.
            this.fragment.openPage(request, FragmentLock.class, 1);
        }
	}
}
