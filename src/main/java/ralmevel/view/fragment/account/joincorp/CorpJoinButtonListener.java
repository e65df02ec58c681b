/*
 * Handles the join button on a company row. It shows a loading state, looks for a user name, and
 * then either asks for a name first or sends the join request straight away.
 */
package ralmevel.view.fragment.account.joincorp;

import android.view.View;

import com.tencent.esecureshark.MESecure.WFC_CorpInfo;

import ralmevel.controller.mgr.account.CorpManager;
import ralmevel.model.session.UserSession;
import ralmevel.model.session.AppInfo;
import ralmevel.model.sp.AccountSP;

class CorpJoinButtonListener implements View.OnClickListener {

	final CorpListAdapter adapter;
	final WFC_CorpInfo info;

	CorpJoinButtonListener(CorpListAdapter adapter, WFC_CorpInfo info) {
		this.adapter = adapter;
		this.info = info;
	}

	@Override
	public void onClick(View v) {
		
		// Loading is shown before the name check, so both later paths must clear or replace it;
		// the dialog's cancel path clears it through UnameInputListener.
		adapter.list.showLoading("正在处理，请稍候", false);

		// The session name comes first, and the name saved under string_uname is read only when
		// the session holds an empty string.
		String username = UserSession.getInstance().userName; 
		if (username.equals(""))
			username = AccountSP.instance.getString("string_uname", "");

		// With no name in either place, the dialog's chain saves the name and then sends the same
		// request with the literal 4, through UnameUpdateCallback.
		if (username.equals("")) {
			(new UsernameInputDialog(AppInfo.getMainActivity(), 
					new UnameInputListener(this))).show();
		} else {
			CorpManager.getInstance().request(4, 
					info.cid, adapter.list);
		}
	}
}
