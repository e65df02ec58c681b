/*
 * Back button for the Wi-Fi company list. A click asks the main activity to go back, and the
 * stored list is not read.
 */
package ralmevel.view.fragment.account.joincorp;

import android.view.View;

import ralmevel.model.session.AppInfo;

class WifiJoinCorpListBackListener implements View.OnClickListener {

	final FragmentWifiJoinCorpList parent;

	WifiJoinCorpListBackListener(FragmentWifiJoinCorpList parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(View v) {
		AppInfo.getMainActivity().back();
	}

}
