package ralmevel.view.fragment;

import android.view.View;

class BrowserReloadClickListener
    implements android.view.View.OnClickListener
{

    BrowserReloadClickListener(FragmentBrowser fragment, String s)
    {
        super();
        browser = fragment;
        url = s;
    }

    @Override
    public void onClick(View view)
    {
        // Behaves like BrowserLoadClickListener: every click calls the page's callback fixed at
        // construction.
        browser.webView.callJs(url, null);
    }

    final FragmentBrowser browser;
    final String url;
}
