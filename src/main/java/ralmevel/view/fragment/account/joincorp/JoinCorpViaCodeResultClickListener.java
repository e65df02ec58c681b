/*
 * Dispatches clicks on the join-by-code result page by comparing the clicked view with its enter
 * trial, enter and cancel buttons. Each check is a separate if, so a view matching none of them
 * does nothing.
 */
package ralmevel.view.fragment.account.joincorp;

import android.view.View;
import android.widget.Toast;

import ralmevel.controller.mgr.BaseManager;
import ralmevel.controller.mgr.account.CorpManager;
import ralmevel.model.session.UserSession;
import ralmevel.model.session.AppInfo;
import ralmevel.view.fragment.topcontent.FragmentLoginFill;
import ralmevel.view.view.SafeClickListener;

class JoinCorpViaCodeResultClickListener extends SafeClickListener {

	final FragmentJoinCorpViaCodeResult parent;

	JoinCorpViaCodeResultClickListener(FragmentJoinCorpViaCodeResult parent) {
		this.parent = parent;
	}

	@Override
	public void onSafeClick(View v) {

		if (parent.enterTrailCorpButton == v) {
			Toast.makeText(AppInfo.application, "将返回登陆页，请点击试用看看进入体验", Toast.LENGTH_SHORT).show();
			// Shows a toast first, then opens the login fill page with the literal 1.
			parent.openPage(null, FragmentLoginFill.class, 1);
		}

		if (parent.enterCorpButton == v) {
			UserSession appConfig = UserSession.getInstance(); 
			// Switches into the joined company using the session's user id, name and phone, and
			// the page receives the result.
			BaseManager.getLoginManager().switchCorp(appConfig.userId, parent.corpInfo.corpId, 
					appConfig.userName, parent.corpInfo.corpName, appConfig.phone, parent.corpInfo.ownerUID, parent);
			parent.showLoading("正在进入，请稍候", false);
		}
		if (parent.cancelButton == v) {

			parent.showLoading("正在撤销，请稍侯", false);

			// Cancels using parent.corpId, and the page receives the result while the loading
			// state shows.
			CorpManager.getInstance().cancelJoinApply(parent.corpId, parent);

		}

	}

}
