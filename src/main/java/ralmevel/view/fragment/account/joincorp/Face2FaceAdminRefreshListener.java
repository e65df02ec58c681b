package ralmevel.view.fragment.account.joincorp;

import android.view.View;

/**
 * refresh button of the admin page; reloads the applicants waiting in the face-to-face room
 */
class Face2FaceAdminRefreshListener implements View.OnClickListener {
	final FragmentFace2FaceAdmin fragment;

	Face2FaceAdminRefreshListener(FragmentFace2FaceAdmin fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.requestApplyList();
	}
}
