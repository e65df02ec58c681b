/*
 * Refreshes the join status on the join-by-code result page. It shows loading, then asks
 * CorpManager for the status of the page's corpId.
 */
package ralmevel.view.fragment.account.joincorp;

import android.view.View;

import ralmevel.controller.mgr.account.CorpManager;
import ralmevel.controller.mgr.account.JoinStatusCallback;

class JoinCorpViaCodeResultRefreshListener implements View.OnClickListener {

	final FragmentJoinCorpViaCodeResult parent;

	JoinCorpViaCodeResultRefreshListener(FragmentJoinCorpViaCodeResult parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(View v) {

		parent.showLoading("刷新中，请稍候", false);
		// The cast throws ClassCastException unless the page implements JoinStatusCallback.
		CorpManager.getInstance().refreshJoinStatus(parent.corpId, (JoinStatusCallback) parent);
	}

}
