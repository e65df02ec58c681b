// Stand-in for the XG push SDK: the callback of an operation such as registerPush.
package com.tencent.android.tpush;

public interface XGIOperateCallback {

    /** data is the push token for a registration. */
    void onSuccess(Object data, int flag);

    void onFail(Object data, int errCode, String msg);
}
