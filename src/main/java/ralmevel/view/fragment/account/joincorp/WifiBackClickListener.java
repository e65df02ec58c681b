/*
 * Click listener that goes back one screen in the main activity on every click, whatever view was
 * clicked.
 */
package ralmevel.view.fragment.account.joincorp;

import android.view.View;

import ralmevel.model.session.AppInfo;

class WifiBackClickListener implements View.OnClickListener {
    final FragmentWifiJoinCorpList fragment;

    WifiBackClickListener(FragmentWifiJoinCorpList fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        AppInfo.getMainActivity().back();
    }
}
