/*
 * Routes clicks from the join status screen's buttons. Retry either swaps the visible controls or
 * retries, depending on the fragment's state; trial returns to the login screen; enter sends a
 * join request; cancel withdraws the application by its applyId.
 */
package ralmevel.view.fragment.account.joincorp;

import android.view.View;
import android.widget.Toast;

import ralmevel.controller.mgr.BaseManager;
import ralmevel.controller.mgr.account.ControllerManager;
import ralmevel.model.session.AppInfo;
import ralmevel.model.session.UserSession;
import ralmevel.view.fragment.topcontent.FragmentLoginFill;

class StatusButtonClickListener implements View.OnClickListener {
    final FragmentJoinCorpStatus fragment;

    StatusButtonClickListener(FragmentJoinCorpStatus fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (v == fragment.retryButton) {
            // For state 0, 1, 3, 4 or 5 the retry button only swaps the visible controls, showing
            // the status layout and cancel button and hiding the others; any other state calls
            // retry.
            if (fragment.state == 5
                    || fragment.state == 1
                    || fragment.state == 3
                    || fragment.state == 4
                    || fragment.state == 0) {
                fragment.statusLayout.setVisibility(View.VISIBLE);
                fragment.retryButton.setVisibility(View.GONE);
                fragment.cancelButton.setVisibility(View.VISIBLE);
                fragment.trailButton.setVisibility(View.GONE);
                fragment.enterButton.setVisibility(View.GONE);
            } else {
                fragment.retry();
            }
        } else {
            // Trial, enter and cancel are checked one after another against the clicked view, so a
            // view matching none of them does nothing.
            if (fragment.trailButton == v) {
                Toast.makeText(AppInfo.mainActivity,
                        "将返回登陆页，请点击试用看看进入体验",
                        Toast.LENGTH_SHORT).show();
                fragment.openFragment(null, FragmentLoginFill.class, 1);
            }

            if (fragment.enterButton == v) {
                // joinCorp
                UserSession session = UserSession.getInstance();
                // The join request combines the session's user id, name and phone with the
                // fragment's corp info, and the fragment receives the result.
                BaseManager.getLoginManager().joinCorp(session.userId,
                        fragment.corpInfo.corpId, session.userName,
                        fragment.corpInfo.corpName,
                        session.phone, fragment.corpInfo.ownerUID, fragment);

                fragment.showLoading("正在进入，请稍候", false);
            }

            if (fragment.cancelButton == v) {
                fragment.showLoading("正在撤销，请稍侯", false);
                ControllerManager.getInstance().cancelApply(fragment.applyId, fragment);
            }
        }
    }
}
