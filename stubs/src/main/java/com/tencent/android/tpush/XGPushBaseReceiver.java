// Stand-in for the XG push SDK: the receiver an app extends. It turns the SDK's broadcasts
// (sent by XGPushManager and XGPushStandIn) into the callbacks below.
package com.tencent.android.tpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class XGPushBaseReceiver extends BroadcastReceiver {

    public abstract void onTextMessage(Context context, XGPushTextMessage message);

    public abstract void onNotifactionClickedResult(Context context, XGPushClickedResult message);

    public abstract void onNotifactionShowedResult(Context context, XGPushShowedResult message);

    public abstract void onRegisterResult(Context context, int errorCode, XGPushRegisterResult message);

    public abstract void onUnregisterResult(Context context, int errorCode);

    public abstract void onSetTagResult(Context context, int errorCode, String tagName);

    public abstract void onDeleteTagResult(Context context, int errorCode, String tagName);

    @Override
    public void onReceive(Context context, Intent intent) {
        int type = intent.getIntExtra(XGPushStandIn.EXTRA_TYPE, -1);
        // No broadcast in this stub carries TYPE_TEXT or a tag result, so onTextMessage,
        // onSetTagResult and onDeleteTagResult never run here, unlike the XG SDK, which calls them
        // for pass-through messages and tag changes.
        switch (type) {
            case XGPushStandIn.TYPE_TEXT:
                onTextMessage(context, new XGPushTextMessage(intent));
                break;
            case XGPushStandIn.TYPE_SHOWED:
                onNotifactionShowedResult(context, new XGPushShowedResult(intent));
                break;
            case XGPushStandIn.TYPE_CLICKED:
                onNotifactionClickedResult(context, new XGPushClickedResult(intent));
                break;
            case XGPushStandIn.TYPE_REGISTER:
                onRegisterResult(context, intent.getIntExtra(XGPushStandIn.EXTRA_ERROR_CODE, 0),
                        new XGPushRegisterResult(intent.getStringExtra(XGPushStandIn.EXTRA_TOKEN)));
                break;
            case XGPushStandIn.TYPE_UNREGISTER:
                onUnregisterResult(context, intent.getIntExtra(XGPushStandIn.EXTRA_ERROR_CODE, 0));
                break;
            default:
                break;
        }
    }
}
