/*
 * Refresh click for the join-by-code result screen: shows a loading message and queries by the
 * fragment's corpId, with the fragment receiving the result.
 */
package ralmevel.view.fragment.account.joincorp;

import android.view.View;

import ralmevel.controller.mgr.account.ControllerManager;

class ViaCodeRefreshClickListener implements View.OnClickListener {

    final FragmentJoinCorpViaCodeResult fragment;

    ViaCodeRefreshClickListener(FragmentJoinCorpViaCodeResult fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View arg0) {
        fragment.showLoading("刷新中，请稍候", false);
        ControllerManager.getInstance().queryCorp(fragment.corpId, fragment);
    }
}
