/*
 * Sends a ProfileManager request for profile 1001 when the test fragment's get, list or set button
 * is clicked, and keeps the returned handle on the fragment. The set button advances mode before
 * sending it, so successive clicks send 2, 3, 4, 1, 2 and so on.
 */
package ralmevel.view.fragment.config;

import android.view.View;

import ralmevel.controller.function.profile.ProfileManager;
import ralmevel.view.view.SafeClickListener;

class ConfitTestClickListener extends SafeClickListener {
	final FragmentAppConfitTest fragment;
	private ProfileManager profileManager = new ProfileManager();
	private int mode = 1;
	
	ConfitTestClickListener(FragmentAppConfitTest f) {
		this.fragment = f;
	}

	@Override
	public void onSafeClick(View v) {
		if (v == this.fragment.getButton) {
			this.fragment.requestHandle = 
				this.profileManager.requestProfile(1001, this.fragment);
		} else if (v == this.fragment.listButton) {
			this.fragment.requestHandle = 
				this.profileManager.requestProfileList(1001, this.fragment);
		} else if (v == this.fragment.setButton) {
			mode++;
			if (mode > 4) {
				mode = 1;
			}
			this.fragment.requestHandle = 
				this.profileManager.setProfile(1001, this.fragment, mode);
		}
		
	}
}
