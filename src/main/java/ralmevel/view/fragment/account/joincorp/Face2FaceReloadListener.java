/*
 * On each click, shows loading and requests the join status of the fragment's selected company.
 * The fragment itself is passed as the receiver of the result.
 */
package ralmevel.view.fragment.account.joincorp;

import android.view.View;

import ralmevel.controller.mgr.account.CorpManager;

class Face2FaceReloadListener implements View.OnClickListener {
	final FragmentFace2Face fragment;

	Face2FaceReloadListener(FragmentFace2Face fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.showLoading("刷新中，请稍候", false);
		CorpManager.getInstance().refreshJoinStatus(fragment.selectedCorp.cid, fragment);
	}
}
