package ralmevel.view.fragment;

import android.view.View;

import ralmevel.view.view.SafeClickListener;

/**
 * The app page's back arrow: leaves the page.
 */
class TopBackClickListener extends SafeClickListener {
    final FragmentApp app;

    TopBackClickListener(FragmentApp app) {
        this.app = app;
    }

    @Override
    public void onSafeClick(View v) {
        app.mainActivity.back();
    }
}
