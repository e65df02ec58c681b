/*
 * Pauses the update download through the main activity, then refreshes the fragment's buttons to
 * match.
 */
package ralmevel.view.fragment.navigation;

import android.view.View;

import ralmevel.model.session.AppInfo;

class UpdatePauseClickListener implements View.OnClickListener {
	UpdatePauseClickListener(FragmentVersionUpdate fragment) {
		this.fragment = fragment;
	}
	
	final FragmentVersionUpdate fragment;
	
	@Override
	public void onClick(View v) {
        AppInfo.getMainActivity().pauseDownloadUpdate();
        this.fragment.updateButtonState();
	}
}
