package ralmevel.view.fragment;

import android.text.TextUtils;
import android.view.View;

import ralmevel.model.session.AppInfo;

class BrowserBackListener implements View.OnClickListener {

    BrowserBackListener(FragmentBrowser browser) {
        super();
        this.browser = browser;
    }

    @Override
    public void onClick(View view) {
        // With no page callback the back button leaves the page. Otherwise the page's callback
        // handles it.
        if (TextUtils.isEmpty(browser.startUrl)) {
            AppInfo.getMainActivity().back();
        } else {
            browser.webView.callJs(browser.startUrl, null);
        }
    }

    final FragmentBrowser browser;
}
