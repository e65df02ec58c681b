/*
 * Subclasses the web view library's WebView with only the three standard constructors; layout
 * inflation uses the two-argument one.
 */
package ralmevel.view.view;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebView;

/**
 * The web view inside EsWebView's layout (common_webview, content_webview).
 */
public class EsInnerWebView extends WebView {

    public EsInnerWebView(Context context) {
        super(context);
    }

    public EsInnerWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EsInnerWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
