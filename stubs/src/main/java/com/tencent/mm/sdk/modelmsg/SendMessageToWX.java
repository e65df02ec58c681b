// Stand-in for the WeChat SDK: sharing a message to a WeChat chat or to Moments.
package com.tencent.mm.sdk.modelmsg;

import com.tencent.mm.sdk.modelbase.BaseReq;

public final class SendMessageToWX {

    public static final int COMMAND_TYPE = 2;

    private SendMessageToWX() {
    }

    public static class Req extends BaseReq {
        /** A chat the user picks. */
        public static final int WXSceneSession = 0;
        /** The user's Moments. */
        public static final int WXSceneTimeline = 1;

        public WXMediaMessage message;
        public int scene;

        @Override
        public int getType() {
            return COMMAND_TYPE;
        }
    }
}
