/*
 * Back button handler on the version update screen. After checking the main activity's download
 * state, it always calls back() on the main activity.
 */
package ralmevel.view.fragment.navigation;

import android.view.View;

import ralmevel.model.session.AppInfo;

class UpdateBackClickListener implements View.OnClickListener {
    final FragmentVersionUpdate fragment;

    UpdateBackClickListener(FragmentVersionUpdate versionUpdate) {
        fragment = versionUpdate;
    }

    @Override
    public void onClick(View view) {
        if (!AppInfo.getMainActivity().isDownloadingUpdate())
            AppInfo.getMainActivity().stopDownloadUpdate();
        AppInfo.getMainActivity().back();
    }
}
