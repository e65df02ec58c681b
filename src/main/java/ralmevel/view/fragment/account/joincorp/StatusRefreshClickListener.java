/*
 * Refresh click that shows a loading message, resets the fragment's statusCode to 0, and queries
 * the application by applyId with the fragment receiving the result.
 */
package ralmevel.view.fragment.account.joincorp;

import android.view.View;

import ralmevel.controller.mgr.account.ControllerManager;

class StatusRefreshClickListener implements View.OnClickListener {

    final FragmentJoinCorpStatus fragment;

    StatusRefreshClickListener(FragmentJoinCorpStatus fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.showLoading("刷新中，请稍候", false);
        fragment.statusCode = 0;
        ControllerManager.getInstance().queryCorp(fragment.applyId, fragment);
    }
}
