/*
 * Sends a join request for the company selected on the face-to-face page. When the session has no
 * user name, it asks for one first.
 */
package ralmevel.view.fragment.account.joincorp;

import android.view.View;

import ralmevel.controller.mgr.account.CorpManager;
import ralmevel.model.session.UserSession;
import ralmevel.model.session.AppInfo;

class Face2FaceJoinListener implements View.OnClickListener {

	final FragmentFace2Face fragment;

	Face2FaceJoinListener(FragmentFace2Face fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {

		// Without a selected company, the click does nothing and no loading state appears.
		if (fragment.selectedCorp != null) {
			fragment.showLoading("正在处理，请稍候", false);
			// Only the session name is checked here. The name path ends in the same request with
			// the literal 8, through Face2FaceUnameUpdateCallback.
			if (UserSession.getInstance().userName.equals("")) {
				(new UsernameInputDialog(AppInfo.getMainActivity(), 
						new Face2FaceUnameInputListener(this))).show();
			} else {
				CorpManager.getInstance().request(8,
						fragment.selectedCorp.cid, fragment);
			}
		}

	}
}
