/*
 * Click listener that starts the fragment's Wi-Fi corp search on every click, whatever view was
 * clicked.
 */
package ralmevel.view.fragment.account.joincorp;

import android.view.View;

class WifiRefreshClickListener implements View.OnClickListener {
    final FragmentWifiJoinCorpList fragment;

    WifiRefreshClickListener(FragmentWifiJoinCorpList fragment) {
        this.fragment = fragment;
    }

    
    @Override
    public void onClick(View v) {
        fragment.startWifiCorpSearch();
        
    }
}
