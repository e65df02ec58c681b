/*
 * Hands the SDK's registration result back to the PushManager it was built with.
 */
package ralmevel.controller.function.push;

import android.util.Log;

import com.tencent.android.tpush.XGIOperateCallback;

/**
 * 推送服务注册的回调：成功时上报token，失败时打印错误码和错误信息。
 */
class XGPushCallback implements XGIOperateCallback {

    final PushManager manager;

    XGPushCallback(PushManager mgr) {
        manager = mgr;
    }

    @Override
    public void onFail(Object data, int errorCode, String errorString) {
        Log.d("xgPushRegister", "注册失败，错误码：" + errorCode + ",错误信息：" + errorString);
    }

    @Override
    public void onSuccess(Object token, int flag) {
        // A null, empty or whitespace-only token such as " " is ignored; any other token is
        // reported in its string form.
        if (token == null || token.toString().trim().isEmpty())
            return;
        manager.reportToken(token.toString());
    }
}
