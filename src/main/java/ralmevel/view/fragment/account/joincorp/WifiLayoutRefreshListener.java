/*
 * Pull-to-refresh callback that runs the fragment's corp search whenever a refresh is reported,
 * whichever layout reports it.
 */
package ralmevel.view.fragment.account.joincorp;

import ralmevel.view.view.RefreshCallback;
import ralmevel.view.view.RefreshLinearLayout;

class WifiLayoutRefreshListener implements RefreshCallback {
    final FragmentWifiJoinCorpList fragment;

    WifiLayoutRefreshListener(FragmentWifiJoinCorpList fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(RefreshLinearLayout layout) {
        fragment.searchCorps();
    }
}
