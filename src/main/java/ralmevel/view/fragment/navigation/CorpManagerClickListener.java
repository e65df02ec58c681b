/*
 * Click handler that sends every click, whatever the view, to showAddCorpMenu on the
 * FragmentCorpManager given at construction.
 */
package ralmevel.view.fragment.navigation;

import android.view.View;

/**
 * 企业管理
 */
class CorpManagerClickListener implements View.OnClickListener {
    final FragmentCorpManager manager;

    CorpManagerClickListener(FragmentCorpManager manager) {
        this.manager = manager;
    }

    @Override
    public void onClick(View view) {
        manager.showAddCorpMenu();
    }
}
