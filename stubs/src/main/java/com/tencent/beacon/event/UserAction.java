// Stand-in for the Beacon analytics SDK. Nothing is sent anywhere and no event is kept, since
// nothing reads them back. It keeps the one thing the app reads: the device id Beacon assigns
// (QIMEI), made once per install and stored with the app's data.
package com.tencent.beacon.event;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;
import java.util.UUID;

public class UserAction {

    private static final String PREFS = "beacon_standin";
    private static final String KEY_QIMEI = "qimei";

    private static volatile String qimei = "";

    /** Assigns the device id on the first run; later runs read the stored one. */
    public static void initUserAction(Context context, boolean isReportLaunch) {
        SharedPreferences prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        synchronized (UserAction.class) {
            String id = prefs.getString(KEY_QIMEI, "");
            if (id.length() == 0) {
                id = UUID.randomUUID().toString().replace("-", "");
                prefs.edit().putString(KEY_QIMEI, id).commit();
            }
            qimei = id;
        }
    }

    /** The device id; "" until initUserAction has run. */
    public static String getQIMEI() {
        return qimei;
    }

    /** Nothing is reported, so the channel is not kept. */
    public static void setChannelID(String channelId) {
    }

    /** Nothing is reported, so the user id is not kept. */
    public static void setUserID(String userId) {
    }

    /** Nothing is reported: the event is dropped. */
    public static void onUserAction(String eventName, boolean isSucceed, long elapse, long size,
            Map<String, String> params, boolean isRealTime) {
    }
}
