// Stand-in for the XG push SDK: a message passed through to the app without a notification.
package com.tencent.android.tpush;

import android.content.Intent;

/**
 * Reads the title, content and custom content from the broadcast's extras; each is null when
 * absent.
 */
public class XGPushTextMessage {

    private final String title;
    private final String content;
    private final String customContent;

    XGPushTextMessage(Intent intent) {
        title = intent.getStringExtra(XGPushStandIn.EXTRA_TITLE);
        content = intent.getStringExtra(XGPushStandIn.EXTRA_CONTENT);
        customContent = intent.getStringExtra(XGPushStandIn.EXTRA_CUSTOM_CONTENT);
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getCustomContent() {
        return customContent;
    }

    @Override
    public String toString() {
        return "XGPushTextMessage [title=" + title + ", content=" + content + ", customContent=" + customContent + "]";
    }
}
