package ralmevel.view.fragment.myapp;

import android.view.View;

import ralmevel.model.session.AppInfo;

/**
 * The back button of FragmentMyAppTarget: goes back one page.
 */
class MyAppBackClickListener implements View.OnClickListener {
    final FragmentMyAppTarget target;

    MyAppBackClickListener(FragmentMyAppTarget target) {
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        AppInfo.mainActivity.back();
    }
}
