/*
 * Forwards Enter to the browser and swallows it; any other key reaches the field.
 */
package ralmevel.view.fragment;

import android.view.KeyEvent;
import android.view.View;

/**
 * Enter in the browser's address field opens the typed address.
 */
class UrlKeyListener implements View.OnKeyListener {
    final FragmentBrowser browser;

    UrlKeyListener(FragmentBrowser browser) {
        this.browser = browser;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_ENTER) {
            return false;
        }
        // Both the down and the up event of Enter are consumed, but only the up loads, so one
        // press loads once.
        if (event.getAction() == KeyEvent.ACTION_UP) {
            browser.loadInputUrl();
        }
        return true;
    }
}
