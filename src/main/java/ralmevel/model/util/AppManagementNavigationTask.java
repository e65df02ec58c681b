/*
 * When run, clears the push library's local notifications and then calls IdListUtil.startFragment
 * for FragmentAppManagement with a null id, passing along the page captured at construction.
 */
package ralmevel.model.util;

import com.tencent.android.tpush.XGPushManager;

import ralmevel.model.session.AppInfo;
import ralmevel.view.fragment.myapp.FragmentAppManagement;
import ralmevel.view.page.PageAnim;

final class AppManagementNavigationTask
implements Runnable {
    final PageAnim page;

    AppManagementNavigationTask(PageAnim page) {
        this.page = page;
    }

    @Override
    public void run() {
        XGPushManager.clearLocalNotifications(AppInfo.application);
        IdListUtil.startFragment(null, FragmentAppManagement.class, 1, this.page);
    }
}
