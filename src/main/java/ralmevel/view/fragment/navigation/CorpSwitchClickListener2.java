/*
 * Switches the session to the corp at the captured row position. It looks up the stored account
 * for the corp's cid. If there is no account, or the session corp differs from account.sortOrder,
 * both corp lists are refreshed. Only when an account exists does it also call the login manager's
 * switchCorp, with the fragment as callback, and show a loading message. A row whose account
 * already matches the session corp does nothing.
 */
package ralmevel.view.fragment.navigation;

import android.view.View;

import com.tencent.esecureshark.MESecure.SC_CorpInfo_Login;

import ralmevel.controller.mgr.BaseManager;
import ralmevel.model.data.MenuItem;
import ralmevel.model.session.UserSession;
import ralmevel.model.sp.AccountSP;

class CorpSwitchClickListener2 implements View.OnClickListener {
	CorpSwitchClickListener2(CorpSwitchAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}
	
	final CorpSwitchAdapter adapter;
	final int position;
	
	@Override
	public void onClick(View v) {
		UserSession session = UserSession.getInstance();
		SC_CorpInfo_Login corp = adapter.getCorp(position);
		
		MenuItem account = AccountSP.instance.findAccount(corp.cid);
		
		if (account == null || session.corpId != account.sortOrder) {
			if(account!=null) {
				
				BaseManager.getLoginManager().switchCorp(account.groupId, account.sortOrder, account.subtitle, account.title, session.phone, account.flags, adapter.fragment);
				
				adapter.fragment.addCorpAdapter.notifyDataSetChanged();
				adapter.fragment.currentCorpAdapter.notifyDataSetChanged();
				
				adapter.fragment.showLoading("请稍候...", false);
			} else {
				adapter.fragment.addCorpAdapter.notifyDataSetChanged();
				adapter.fragment.currentCorpAdapter.notifyDataSetChanged();
			}
		}
	}	
}
