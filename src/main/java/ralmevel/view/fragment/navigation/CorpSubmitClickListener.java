/*
 * Shows a progress message, maps the two mode check boxes to a mode number and submits it through
 * AccountController.setCorpMode, with the manager as callback.
 */
package ralmevel.view.fragment.navigation;

import android.view.View;

import ralmevel.controller.mgr.account.AccountController;

class CorpSubmitClickListener implements View.OnClickListener {
	CorpSubmitClickListener(FragmentCorpManager manager) { this.manager = manager; }
	
	final FragmentCorpManager manager;
	
	@Override
	public void onClick(View view) {
		// Worked cases: both boxes checked gives 3, only modeCheck gives 1, and modeCheck off
		// gives 0 whatever subModeCheck shows.
		int mode = 0;
		manager.showProgress("正在处理，请稍候", false);
		
		// populate mode
		if (manager.modeCheck.isChecked() && manager.subModeCheck.isChecked()) {
			mode = 3;
		} else if (manager.modeCheck.isChecked() && !manager.subModeCheck.isChecked()) {
			mode = 1;
		}
		
		AccountController.getInstance().setCorpMode(mode, manager);
	}
}
