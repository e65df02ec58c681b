// Stand-in for the XG push SDK: the outcome of registerPush as the receiver hears it.
package com.tencent.android.tpush;

public class XGPushRegisterResult {

    private final String token;

    XGPushRegisterResult(String token) {
        this.token = token;
    }

    @Override
    public String toString() {
        return "XGPushRegisterResult [token=" + token + "]";
    }
}
