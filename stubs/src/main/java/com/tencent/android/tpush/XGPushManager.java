// Stand-in for the XG push SDK: registration and local notifications. There is no push server;
// a token is made here and kept for the app, and pushes come from XGPushStandIn.
package com.tencent.android.tpush;

import android.app.NotificationManager;
import android.content.Context;

import java.util.UUID;

public class XGPushManager {

    public static void registerPush(Context context) {
        registerPush(context, null);
    }

    /**
     * Makes a token on the first registration and keeps it, so later registrations hand back the
     * same one. The callback runs on the caller's thread; the receiver hears of it through
     * onRegisterResult.
     */
    public static void registerPush(Context context, XGIOperateCallback callback) {
        String token;
        synchronized (XGPushManager.class) {
            token = XGPushConfig.getToken(context);
            if (token.length() == 0) {
                token = UUID.randomUUID().toString().replace("-", "");
                XGPushConfig.prefs(context).edit().putString(XGPushConfig.KEY_TOKEN, token).commit();
            }
        }
        if (callback != null) {
            callback.onSuccess(token, 0);
        }
        XGPushStandIn.sendToReceiver(context, XGPushStandIn.registerIntent(token));
    }

    /** Drops the token; the receiver hears of it through onUnregisterResult. */
    public static void unregisterPush(Context context) {
        synchronized (XGPushManager.class) {
            XGPushConfig.prefs(context).edit().remove(XGPushConfig.KEY_TOKEN).commit();
        }
        XGPushStandIn.sendToReceiver(context, XGPushStandIn.unregisterIntent(0));
    }

    /** Removes the notifications that pushes have put up. */
    public static void clearLocalNotifications(Context context) {
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        for (Integer id : XGPushStandIn.takeShownIds()) {
            nm.cancel(id);
        }
    }
}
