/*
 * Receives the name dialog's answer for a join from the company list. Confirm saves the name;
 * cancel clears loading and leaves the page.
 */
package ralmevel.view.fragment.account.joincorp;

import ralmevel.controller.mgr.account.UsernameManager;
import ralmevel.model.session.AppInfo;

class UnameInputListener implements UsernameDialogListener {

	final CorpJoinButtonListener parent;
	
	UnameInputListener(CorpJoinButtonListener parent) {
		this.parent = parent;
	}
	
	@Override
	public void onCancel() {
		parent.adapter.list.hideLoading();
		AppInfo.getMainActivity().back();
	}

	@Override
	public void onConfirm(String newString) {

		// The save result goes to UnameUpdateCallback, which sends the join request on success.
		UsernameManager.getInstance().saveUsername(newString, 
				new UnameUpdateCallback(this));

	}

}
