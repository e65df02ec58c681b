// Stand-in for the WeChat SDK: a request the app sends to WeChat.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {

    /** The app's own id for the request; WeChat echoes it in the response. */
    public String transaction;

    public abstract int getType();

    @Override
    public String toString() {
        return getClass().getSimpleName() + " [type=" + getType() + ", transaction=" + transaction + "]";
    }
}
