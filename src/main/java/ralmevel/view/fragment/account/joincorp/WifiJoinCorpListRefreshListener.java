/*
 * Connects the pull-to-refresh layout to the Wi-Fi company list. Each refresh starts a new company
 * search.
 */
package ralmevel.view.fragment.account.joincorp;

import ralmevel.view.view.RefreshLinearLayout;
import ralmevel.view.view.RefreshCallback;

class WifiJoinCorpListRefreshListener implements RefreshCallback{
	
	final FragmentWifiJoinCorpList parent;
	
	WifiJoinCorpListRefreshListener(FragmentWifiJoinCorpList parent) {
		this.parent = parent;
	}

	@Override
	public void onRefresh(RefreshLinearLayout refrshLayout) {
		// The layout passed in is not used.
		parent.startWifiCorpSearch();
	}

}
