/*
 * Reads the name from the edit fragment, trims it and asks UsernameManager to save it, with the
 * fragment as the result callback. Only the name is sent.
 */
package ralmevel.view.fragment.navigation;

import android.view.View;

import ralmevel.controller.mgr.account.UsernameManager;

class SelfInfoSaveClickListener implements View.OnClickListener {
	SelfInfoSaveClickListener(FragmentSelfInformationEdit fragment) {
		this.fragment = fragment;
	}
	
    final FragmentSelfInformationEdit fragment;

	public void onClick(View v) {
		// get entered data
		String name = this.fragment.staffNameEdit.getText().toString().trim();
		String phone = this.fragment.staffPhoneEdit.getText().toString().trim();
		
		// call to change name
		UsernameManager.getInstance().saveUsername(name, this.fragment);
	}
}
