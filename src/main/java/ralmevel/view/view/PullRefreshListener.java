package ralmevel.view.view;

/**
 * The pull listener EsWebView hands to its PullableWebViewLayout.
 */
class PullRefreshListener implements ScaleMarker {
    final EsWebView webView;

    PullRefreshListener(EsWebView webView) {
        this.webView = webView;
    }
}
