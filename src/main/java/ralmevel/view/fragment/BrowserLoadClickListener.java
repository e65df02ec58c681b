/*
 * Click listener bound to one FragmentBrowser and one string, which it hands to the web view's
 * callJs with a null second argument.
 */
package ralmevel.view.fragment;

import android.view.View;

class BrowserLoadClickListener implements View.OnClickListener {

    BrowserLoadClickListener(FragmentBrowser browser, String string) {
        super();
        this.browser = browser;
        url = string;
    }

    @Override
    public void onClick(View view) {
        // Each click calls the page's callback fixed at construction.
        this.browser.webView.callJs(this.url, null);
    }

    final FragmentBrowser browser;
    final String url;
}
