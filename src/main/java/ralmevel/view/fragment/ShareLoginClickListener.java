/*
 * Starts switching the session into its current corp through the login manager, then shows a
 * loading message while that runs.
 */
package ralmevel.view.fragment;

import android.view.View;

import ralmevel.controller.mgr.BaseManager;
import ralmevel.model.session.UserSession;

class ShareLoginClickListener implements android.view.View.OnClickListener {

    ShareLoginClickListener(FragmentAppShare fragment) {
        super();
        share = fragment;
    }

    @Override
    public void onClick(View view) {
        UserSession userSession = UserSession.getInstance();
        // All values come from the UserSession singleton at click time, and the fragment itself is
        // passed as the last argument to switchCorp.
        BaseManager.getLoginManager().switchCorp(userSession.userId, userSession.corpId, userSession.userName,
                userSession.corpName, userSession.phone, userSession.corpOwnerId, share);
        String text = "正在进入,请稍候...";
        share.showLoading(text, false);
    }

    final FragmentAppShare share;
}
