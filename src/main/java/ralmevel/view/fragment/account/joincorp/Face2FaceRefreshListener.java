/*
 * Shows a loading state and asks CorpManager for the join status of the selected company. The
 * fragment receives the result; selectedCorp must be set.
 */
package ralmevel.view.fragment.account.joincorp;

import android.view.View;

import ralmevel.controller.mgr.account.CorpManager;

class Face2FaceRefreshListener implements View.OnClickListener {
	final FragmentFace2Face fragment;

	Face2FaceRefreshListener(FragmentFace2Face fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.showLoading("刷新中，请稍候", false);
		CorpManager.getInstance().refreshJoinStatus(fragment.selectedCorp.cid, fragment);
	}
}
