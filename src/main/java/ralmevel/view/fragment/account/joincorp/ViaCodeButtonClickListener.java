/*
 * Handles the trial, enter and cancel buttons on the join-by-code result screen through
 * SafeClickListener's onSafeClick. Trial returns to login, enter sends a join request built from
 * the session and the fragment's corp info, and cancel withdraws the application using the
 * fragment's corpId.
 */
package ralmevel.view.fragment.account.joincorp;

import android.view.View;
import android.widget.Toast;

import ralmevel.controller.mgr.BaseManager;
import ralmevel.controller.mgr.account.ControllerManager;
import ralmevel.model.session.AppInfo;
import ralmevel.model.session.UserSession;
import ralmevel.view.fragment.topcontent.FragmentLoginFill;
import ralmevel.view.view.SafeClickListener;

class ViaCodeButtonClickListener extends SafeClickListener {
    final FragmentJoinCorpViaCodeResult fragment;

    ViaCodeButtonClickListener(FragmentJoinCorpViaCodeResult fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSafeClick(View v) {
        // The three checks are independent ifs; a view matching none of the buttons does nothing.
        if (fragment.trailButton == v) {
            Toast.makeText(AppInfo.mainActivity, "将返回登陆页，请点击试用看看进入体验", Toast.LENGTH_SHORT).show();
            fragment.openFragment(null, FragmentLoginFill.class, 1);
        }

        if (fragment.enterButton == v) {
            // joinCorp
            UserSession session = UserSession.getInstance();
            BaseManager.getLoginManager().joinCorp(session.userId, fragment.corpInfo.corpId,
                    session.userName, fragment.corpInfo.corpName,
                    session.phone, fragment.corpInfo.ownerUID, fragment);

            fragment.showLoading("正在进入，请稍候", false);
        }

        if (fragment.cancelButton == v) {
            fragment.showLoading("正在撤销，请稍侯", false);
            ControllerManager.getInstance().cancelApply(fragment.corpId, fragment);
        }
    }
}
