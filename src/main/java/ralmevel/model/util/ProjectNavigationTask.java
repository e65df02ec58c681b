/*
 * When run, clears the push library's local notifications and then calls IdListUtil.startFragment
 * for FragmentProjectNavigation, handing over the target id and page fixed at construction.
 */
package ralmevel.model.util;

import com.tencent.android.tpush.XGPushManager;

import ralmevel.model.session.AppInfo;
import ralmevel.view.fragment.task.FragmentProjectNavigation;
import ralmevel.view.page.PageAnim;

final class ProjectNavigationTask
implements Runnable {
    final int targetId;
    final PageAnim page;

    ProjectNavigationTask(int targetId, PageAnim page) {
        this.targetId = targetId;
        this.page = page;
    }

    @Override
    public void run() {
        XGPushManager.clearLocalNotifications(AppInfo.application);
        IdListUtil.startFragment(this.targetId, FragmentProjectNavigation.class, 1, this.page);
    }
}
