/*
 * When run, clears the push library's local notifications, then calls IdListUtil.startFragment for
 * FragmentDaily with a null id and the captured page.
 */
package ralmevel.model.util;

import com.tencent.android.tpush.XGPushManager;

import ralmevel.model.session.AppInfo;
import ralmevel.view.fragment.daily.FragmentDaily;
import ralmevel.view.page.PageAnim;

final class DailyNavigationTask
implements Runnable {
    final PageAnim page;

    DailyNavigationTask(PageAnim page) {
        this.page = page;
    }

    @Override
    public void run() {
        XGPushManager.clearLocalNotifications(AppInfo.application);
        IdListUtil.startFragment(null, FragmentDaily.class, 1, this.page);
    }
}
