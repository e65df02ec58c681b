/*
 * Receives the name dialog's answer for the face-to-face join. Confirm saves the name; cancel
 * clears the loading state and leaves the page.
 */
package ralmevel.view.fragment.account.joincorp;

import ralmevel.controller.mgr.account.UsernameManager;
import ralmevel.model.session.AppInfo;

class Face2FaceUnameInputListener implements UsernameDialogListener {

	final Face2FaceJoinListener owner;
	
	Face2FaceUnameInputListener(Face2FaceJoinListener owner) {
		this.owner = owner;
	}
	
	@Override
	public void onCancel() {
		owner.fragment.hideLoading();
		AppInfo.getMainActivity().back();
	}

	@Override
	public void onConfirm(String newString) {

		// The save result goes to Face2FaceUnameUpdateCallback, which sends the join request on
		// success.
		UsernameManager.getInstance().saveUsername(newString, 
				new Face2FaceUnameUpdateCallback(this));

	}

}
