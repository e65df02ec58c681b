/*
 * Maps the two corp-mode toggles to a mode number and sends it to CorpManager.setCorpMode, with
 * the manager as callback.
 */
package ralmevel.view.fragment.navigation;

import android.view.View;

import ralmevel.controller.mgr.corp.CorpManager;

class CorpModeClickListener implements View.OnClickListener {
	CorpModeClickListener(FragmentCorpManager manager) { this.manager = manager; }
	
	final FragmentCorpManager manager;
	
	@Override
	public void onClick(View view) {
		// Worked cases: code on with review on gives 3, code on with review off gives 1, and code
		// off gives 0 whatever the review toggle shows.
		int mode = 0;
		
		// populate mode
		if (manager.enableCodeToggle.isChecked() && manager.needReviewToggle.isChecked()) {
			mode = 3;
		} else if (manager.enableCodeToggle.isChecked() && !manager.needReviewToggle.isChecked()) {
			mode = 1;
		}
		
		CorpManager.getInstance().setCorpMode(mode, manager);
	}
}
