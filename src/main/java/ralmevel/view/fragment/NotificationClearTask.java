/*
 * Clears one list item's unread state. It resets the flag and the count, saves the item to
 * ItemCache, cancels its system notification, and redraws the home list.
 */
package ralmevel.view.fragment;

import android.app.NotificationManager;
import android.content.Context;

import ralmevel.model.session.AppInfo;
import ralmevel.model.util.AppInfoBean;
import ralmevel.model.util.ItemCache;

class NotificationClearTask implements Runnable {

    final FragmentNavigation navigation;
    final AppInfoBean item;

    NotificationClearTask(FragmentNavigation fragmentNavigation, AppInfoBean item) {
        super();
        navigation = fragmentNavigation;
        this.item = item;
    }

    @Override
    public void run() {
        if (item.show) {
            item.show = false;
            item.count = 0;
            ItemCache.getInstance().put(item);
            // The notification manager is fetched once and kept on the fragment for later tasks.
            if (navigation.notificationManager == null) {
                navigation.notificationManager = (NotificationManager) AppInfo.mainActivity
                        .getSystemService(Context.NOTIFICATION_SERVICE);
            }
            navigation.notificationManager.cancel((int) item.sysNoticeId);
        }
        // Runs outside the show check, so the list redraws even for an item that had nothing to
        // clear.
        navigation.navigationAdapter.notifyDataSetChanged();
    }
}
