// Stand-in for the WeChat SDK: the app's handle on WeChat (sign-in and share).
package com.tencent.mm.sdk.openapi;

import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;

public interface IWXAPI {

    boolean registerApp(String appId);

    boolean isWXAppInstalled();

    /** Hands a request to WeChat; false when WeChat can't take it. */
    boolean sendReq(BaseReq req);

    /**
     * Reads the response WeChat put into the intent that opened the entry activity and passes it
     * to the handler; false when the intent holds none.
     */
    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
