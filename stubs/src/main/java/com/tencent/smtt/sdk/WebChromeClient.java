// Stand-in for the X5 web view SDK: the page-side events of a WebView (console, progress,
// title). WebView hands the platform web view's events on to it.
package com.tencent.smtt.sdk;

import com.tencent.smtt.export.external.interfaces.ConsoleMessage;

public class WebChromeClient {

    /** True when the message was handled. */
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        return false;
    }

    public void onProgressChanged(WebView view, int newProgress) {
    }

    public void onReceivedTitle(WebView view, String title) {
    }
}
