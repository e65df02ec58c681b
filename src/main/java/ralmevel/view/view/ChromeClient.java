/*
 * Forwards web view events to EsWebView. Console messages go to its handler, whose return value
 * tells the web view whether the message was consumed. Progress and title reach the optional
 * pageStartListener.
 */
package ralmevel.view.view;

import android.view.View;

import com.tencent.smtt.export.external.interfaces.ConsoleMessage;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

/**
 * Page-side events of EsWebView's web view: console messages carry the JS bridge calls
 * ("byod://action?{json}"), and the progress drives the progress bar.
 */
class ChromeClient extends WebChromeClient {
    final EsWebView webView;

    ChromeClient(EsWebView webView) {
        this.webView = webView;
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        return webView.handleConsoleMessage(consoleMessage);
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        if (webView.progressBar != null) {
            webView.progressBar.setProgress(newProgress);
            // The bar hides once progress reaches 100 and shows again for any later lower value.
            webView.progressBar.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
        }
        if (webView.pageStartListener != null) {
            webView.pageStartListener.onProgressChanged(newProgress);
        }
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        if (webView.pageStartListener != null) {
            webView.pageStartListener.onTitleChanged(title);
        }
    }
}
