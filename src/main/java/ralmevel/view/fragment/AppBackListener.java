/*
 * Click listener that steps the main activity back one page through AppInfo.mainActivity,
 * whichever view was clicked.
 */
package ralmevel.view.fragment;

import android.view.View;

import ralmevel.model.session.AppInfo;

class AppBackListener implements View.OnClickListener {

    AppBackListener(FragmentApp fragment) {
        super();
        app = fragment;
    }

    @Override
    public void onClick(View view) {
        AppInfo.mainActivity.back();
    }

    final FragmentApp app;
}
