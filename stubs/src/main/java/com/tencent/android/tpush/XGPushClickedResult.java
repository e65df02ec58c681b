// Stand-in for the XG push SDK: the user's action on a shown notification.
package com.tencent.android.tpush;

import android.content.Intent;

/**
 * Fills each field from the extras of the broadcast XGPushStandIn sends; a missing message id
 * reads as 0, and a missing action type as 0 (opened).
 */
public class XGPushClickedResult {

    /** The notification was opened. */
    public static final int NOTIFACTION_CLICKED_TYPE = 0;
    /** The notification was swiped away. */
    public static final int NOTIFACTION_DELETED_TYPE = 2;

    private final long msgId;
    private final long actionType;
    private final String title;
    private final String content;
    private final String customContent;

    XGPushClickedResult(Intent intent) {
        msgId = intent.getLongExtra(XGPushStandIn.EXTRA_MSG_ID, 0L);
        actionType = intent.getLongExtra(XGPushStandIn.EXTRA_ACTION_TYPE, NOTIFACTION_CLICKED_TYPE);
        title = intent.getStringExtra(XGPushStandIn.EXTRA_TITLE);
        content = intent.getStringExtra(XGPushStandIn.EXTRA_CONTENT);
        customContent = intent.getStringExtra(XGPushStandIn.EXTRA_CUSTOM_CONTENT);
    }

    public long getMsgId() {
        return msgId;
    }

    public long getActionType() {
        return actionType;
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
        return "XGPushClickedResult [msgId=" + msgId + ", actionType=" + actionType + ", title=" + title
                + ", content=" + content + ", customContent=" + customContent + "]";
    }
}
