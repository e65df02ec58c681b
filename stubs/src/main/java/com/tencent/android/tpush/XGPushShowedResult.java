// Stand-in for the XG push SDK: a push that has been shown as a notification.
package com.tencent.android.tpush;

import android.content.Intent;

/**
 * Holds one shown push; toIntent writes it as a TYPE_SHOWED broadcast, and the Intent constructor
 * reads it back, a missing id as 0.
 */
public class XGPushShowedResult {

    private final long msgId;
    private final String title;
    private final String content;
    private final String customContent;

    XGPushShowedResult(long msgId, String title, String content, String customContent) {
        this.msgId = msgId;
        this.title = title;
        this.content = content;
        this.customContent = customContent;
    }

    XGPushShowedResult(Intent intent) {
        this(intent.getLongExtra(XGPushStandIn.EXTRA_MSG_ID, 0L),
                intent.getStringExtra(XGPushStandIn.EXTRA_TITLE),
                intent.getStringExtra(XGPushStandIn.EXTRA_CONTENT),
                intent.getStringExtra(XGPushStandIn.EXTRA_CUSTOM_CONTENT));
    }

    Intent toIntent() {
        return XGPushStandIn.messageIntent(XGPushStandIn.TYPE_SHOWED, msgId, title, content, customContent);
    }

    public long getMsgId() {
        return msgId;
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
        return "XGPushShowedResult [msgId=" + msgId + ", title=" + title + ", content=" + content
                + ", customContent=" + customContent + "]";
    }
}
