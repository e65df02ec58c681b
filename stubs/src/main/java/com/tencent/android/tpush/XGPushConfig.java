// Stand-in for the XG push SDK: its settings, here only the token this app registered with.
package com.tencent.android.tpush;

import android.content.Context;
import android.content.SharedPreferences;

public class XGPushConfig {

    static final String PREFS = "xg_push_standin";
    static final String KEY_TOKEN = "token";

    /** The token of the last registration, or "" when the app is not registered. */
    public static String getToken(Context context) {
        return prefs(context).getString(KEY_TOKEN, "");
    }

    static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
