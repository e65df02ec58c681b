/*
 * Forwards page-load events of EsWebView's web view to its pageStartListener, checking it for null
 * each time, and switches between the web content and the empty state.
 */
package ralmevel.view.view;

import android.graphics.Bitmap;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * Loading events of EsWebView's web view, handed on to its PageStartListener. A failed load
 * leaves the empty state.
 */
class WebClient extends WebViewClient {
    final EsWebView webView;

    WebClient(EsWebView webView) {
        this.webView = webView;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        if (webView.pageStartListener != null) {
            webView.pageStartListener.onUrlChanged(url);
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // After an error has shown the empty state, the onPageFinished that follows leaves it in
        // place instead of showing the failed page.
        if (!webView.showingEmptyState) {
            webView.showWebContent();
        }
        if (webView.pageStartListener != null) {
            webView.pageStartListener.onPageFinished();
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        // This runs before the listener is called, so the listener sees the empty state already
        // shown.
        webView.showEmptyState();
        if (webView.pageStartListener != null) {
            webView.pageStartListener.onError(errorCode, description);
        }
    }
}
