package ralmevel.view.fragment.account.joincorp;

import ralmevel.controller.mgr.account.UnameManager;
import ralmevel.model.session.AppInfo;

/**
 * cancel clears loading and goes back; confirm updates the name and continues in
 * Face2FaceUnameUpdateCallback
 */
class Face2FaceUnameInputListener implements FragmentNavigator {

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

		UnameManager.getInstance().updateUname(newString, "", 
				new Face2FaceUnameUpdateCallback(this));

	}

}
