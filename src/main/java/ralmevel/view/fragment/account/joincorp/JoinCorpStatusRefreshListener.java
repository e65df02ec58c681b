/*
 * Refreshes the status on the join status page. It shows loading and resets joinState, then asks
 * CorpManager for the current join status.
 */
package ralmevel.view.fragment.account.joincorp;

import android.view.View;

import ralmevel.controller.mgr.account.CorpManager;
import ralmevel.controller.mgr.account.JoinStatusCallback;

class JoinCorpStatusRefreshListener implements View.OnClickListener{

	final FragmentJoinCorpStatus parent;

	JoinCorpStatusRefreshListener(FragmentJoinCorpStatus parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(View v) {

		parent.showLoading("刷新中，请稍候", false);
		parent.joinState = 0;

		// The cast throws ClassCastException unless the page implements JoinStatusCallback.
		CorpManager.getInstance().refreshJoinStatus(parent.corpId, (JoinStatusCallback) parent);

	}

}
