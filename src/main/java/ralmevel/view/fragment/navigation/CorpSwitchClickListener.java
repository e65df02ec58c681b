/*
 * Click handler that opens FragmentCorpSwitch through the given FragmentCorpManager, passing the
 * static pendingCorps as page data and 1 as the third argument.
 */
package ralmevel.view.fragment.navigation;

import android.view.View;

/**
 * 企业切换
 */
class CorpSwitchClickListener implements View.OnClickListener {
    final FragmentCorpManager manager;

    CorpSwitchClickListener(FragmentCorpManager manager) {
        this.manager = manager;
    }

    @Override
    public void onClick(View view) {
        manager.openPage(FragmentCorpManager.pendingCorps, FragmentCorpSwitch.class, 1);
    }
}
