/*
 * Dispatches clicks on the join status page by comparing the clicked view with the page's button
 * fields. The join button either reveals the apply status panel or submits a new request,
 * depending on statusFlag. The other buttons open the login page, switch into the company, or
 * cancel a pending application. Each of those calls hands the page itself as the receiver of the
 * result.
 */
package ralmevel.view.fragment.account.joincorp;

import android.view.View;
import android.widget.Toast;

import ralmevel.controller.mgr.BaseManager;
import ralmevel.controller.mgr.account.CorpManager;
import ralmevel.model.session.UserSession;
import ralmevel.model.session.AppInfo;
import ralmevel.view.fragment.topcontent.FragmentLoginFill;

class JoinCorpStatusButtonListener implements View.OnClickListener {

	final FragmentJoinCorpStatus parent;

	JoinCorpStatusButtonListener(FragmentJoinCorpStatus parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(View v) {

		// Views are compared by identity, so a click on a view that matches no field does nothing.
		if (v == parent.joinPostButton) {

			// these states show the apply status panel instead of submitting again
			if (parent.statusFlag == 5 ||
					parent.statusFlag == 1 ||
					parent.statusFlag == 3 ||
					parent.statusFlag == 4 || 
					parent.statusFlag == 0) {
				
				// Of the action buttons, only cancel stays visible next to the panel; for example,
				// statusFlag 5 hides join and both enter buttons.
				parent.applyStatusPanel.setVisibility(View.VISIBLE);
				parent.joinPostButton.setVisibility(View.GONE);
				parent.cancelApplyButton.setVisibility(View.VISIBLE);
				parent.enterTrailCorpButton.setVisibility(View.GONE);
				parent.enterCorpButton.setVisibility(View.GONE);
			} else {
				
				// Any statusFlag outside 0, 1, 3, 4 and 5, such as 2 or 6, submits a new request.
				parent.submitJoinRequest();
			}

		} else {
			if (parent.enterTrailCorpButton == v) {
				Toast.makeText(AppInfo.application, "将返回登陆页，请点击试用看看进入体验", Toast.LENGTH_SHORT).show();
				parent.openPage(null, FragmentLoginFill.class, 1);
			}

			if (parent.enterCorpButton == v) {
				UserSession appConfig = UserSession.getInstance(); 
				// Combines the session's user id, name and phone with the page's company id, name
				// and owner uid.
				BaseManager.getLoginManager().switchCorp(appConfig.userId, parent.corpInfo.corpId, 
						appConfig.userName, parent.corpInfo.corpName, appConfig.phone, parent.corpInfo.ownerUID, parent);
				parent.showLoading("正在进入，请稍候", false);

			}
			if (parent.cancelApplyButton == v) {

				// The cancel request uses parent.corpId, not corpInfo.corpId.
				parent.showLoading("正在撤销，请稍侯", false);

				CorpManager.getInstance().cancelJoinApply(parent.corpId, parent);
			}
		}

	}

}
