package ralmevel.view.fragment;

import android.view.View;

import ralmevel.view.view.SafeClickListener;

/**
 * The browser's go button opens the typed address.
 */
class GoClickListener extends SafeClickListener {
    final FragmentBrowser browser;

    GoClickListener(FragmentBrowser browser) {
        this.browser = browser;
    }

    @Override
    public void onSafeClick(View v) {
        browser.loadInputUrl();
    }
}
