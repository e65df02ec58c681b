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
        // With no current URL the back button leaves the page. Otherwise it reloads the current
        // URL.
        if (TextUtils.isEmpty(browser.currentUrl)) {
            AppInfo.getMainActivity().back();
        } else {
            browser.webView.loadUrl(browser.currentUrl, null);
        }
    }

    final FragmentBrowser browser;
}
