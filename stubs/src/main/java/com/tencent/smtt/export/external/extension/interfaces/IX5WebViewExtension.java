// Stand-in for the X5 web view SDK: what the X5 engine adds to a web view. Without the X5
// engine there is none (WebView.getX5WebViewExtension() returns null).
package com.tencent.smtt.export.external.extension.interfaces;

public interface IX5WebViewExtension {

    int getScrollY();
}
