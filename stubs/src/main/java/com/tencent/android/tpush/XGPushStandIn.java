// Stand-in for the XG push service's delivery side: what the push server and the phone's push
// client would do. The stand-in server calls deliver(...) to push a message to this app; tests
// call deliverClick(...) to act as the user opening the notification. Messages reach the app's
// receiver (the one registered for ACTION_PUSH_MESSAGE) as a broadcast to this package, which
// XGPushBaseReceiver.onReceive turns into its callbacks on the main thread.
package com.tencent.android.tpush;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicLong;

public final class XGPushStandIn {

    public static final String ACTION_PUSH_MESSAGE = "com.tencent.android.tpush.action.PUSH_MESSAGE";

    static final String CHANNEL_ID = "xg_push";

    static final String EXTRA_TYPE = "xg.type";
    static final String EXTRA_MSG_ID = "xg.msg_id";
    static final String EXTRA_TITLE = "xg.title";
    static final String EXTRA_CONTENT = "xg.content";
    static final String EXTRA_CUSTOM_CONTENT = "xg.custom_content";
    static final String EXTRA_ACTION_TYPE = "xg.action_type";
    static final String EXTRA_TOKEN = "xg.token";
    static final String EXTRA_ERROR_CODE = "xg.error_code";

    static final int TYPE_TEXT = 1;
    static final int TYPE_SHOWED = 2;
    static final int TYPE_CLICKED = 3;
    static final int TYPE_REGISTER = 4;
    static final int TYPE_UNREGISTER = 5;

    private static final AtomicLong nextMsgId = new AtomicLong(1);
    /** Ids of the notifications put up and not yet cleared by XGPushManager.clearLocalNotifications. */
    private static final Set<Integer> shownIds = new LinkedHashSet<Integer>();

    private XGPushStandIn() {
    }

    /**
     * Pushes a notification message to this app: puts up a notification with the title and
     * content, then hands an XGPushShowedResult to the app's receiver (onNotifactionShowedResult).
     * customContent is the push's key-value JSON and may be null. Any thread may call this.
     */
    public static void deliver(Context ctx, String title, String content, String customContent) {
        Context app = ctx.getApplicationContext();
        XGPushShowedResult shown = new XGPushShowedResult(nextMsgId.getAndIncrement(), title, content, customContent);
        showNotification(app, shown);
        sendToReceiver(app, shown.toIntent());
    }

    /**
     * Acts as the user opening a pushed notification: hands an XGPushClickedResult with action
     * type 0 (opened) to the app's receiver (onNotifactionClickedResult).
     */
    public static void deliverClick(Context ctx, String title, String content, String customContent) {
        Intent intent = messageIntent(TYPE_CLICKED, nextMsgId.getAndIncrement(), title, content, customContent);
        intent.putExtra(EXTRA_ACTION_TYPE, (long) XGPushClickedResult.NOTIFACTION_CLICKED_TYPE);
        sendToReceiver(ctx.getApplicationContext(), intent);
    }

    static Intent messageIntent(int type, long msgId, String title, String content, String customContent) {
        Intent intent = new Intent(ACTION_PUSH_MESSAGE);
        intent.putExtra(EXTRA_TYPE, type);
        intent.putExtra(EXTRA_MSG_ID, msgId);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_CONTENT, content);
        intent.putExtra(EXTRA_CUSTOM_CONTENT, customContent);
        return intent;
    }

    static Intent registerIntent(String token) {
        Intent intent = new Intent(ACTION_PUSH_MESSAGE);
        intent.putExtra(EXTRA_TYPE, TYPE_REGISTER);
        intent.putExtra(EXTRA_ERROR_CODE, 0);
        intent.putExtra(EXTRA_TOKEN, token);
        return intent;
    }

    static Intent unregisterIntent(int errorCode) {
        Intent intent = new Intent(ACTION_PUSH_MESSAGE);
        intent.putExtra(EXTRA_TYPE, TYPE_UNREGISTER);
        intent.putExtra(EXTRA_ERROR_CODE, errorCode);
        return intent;
    }

    /** Sends to this package only, so it reaches the receiver declared in the manifest. */
    static void sendToReceiver(Context ctx, Intent intent) {
        intent.setPackage(ctx.getPackageName());
        ctx.sendBroadcast(intent);
    }

    static List<Integer> takeShownIds() {
        synchronized (shownIds) {
            List<Integer> ids = new ArrayList<Integer>(shownIds);
            shownIds.clear();
            return ids;
        }
    }

    @SuppressWarnings("deprecation")
    private static void showNotification(Context app, XGPushShowedResult shown) {
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm == null) {
            return;
        }
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= 26) {
            if (nm.getNotificationChannel(CHANNEL_ID) == null) {
                nm.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Push", NotificationManager.IMPORTANCE_DEFAULT));
            }
            builder = new Notification.Builder(app, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(app);
        }
        int icon = app.getApplicationInfo().icon;
        builder.setSmallIcon(icon != 0 ? icon : android.R.drawable.sym_def_app_icon)
                .setContentTitle(shown.getTitle())
                .setContentText(shown.getContent())
                .setAutoCancel(true);
        int id = (int) shown.getMsgId();
        synchronized (shownIds) {
            shownIds.add(id);
        }
        nm.notify(id, builder.build());
    }
}
