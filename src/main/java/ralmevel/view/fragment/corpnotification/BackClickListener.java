/*
 * Handles the back button on the notice display page: a click on that page's backButton pops the
 * page through the main activity.
 */
package ralmevel.view.fragment.corpnotification;

import android.view.View;

import ralmevel.model.session.AppInfo;
import ralmevel.view.view.SafeClickListener;

class BackClickListener extends SafeClickListener {
    final FragmentNoticeH5Display fragment;

    BackClickListener(FragmentNoticeH5Display fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onSafeClick(View view) {
        if (fragment.backButton == view)
            AppInfo.mainActivity.back();
    }
}
