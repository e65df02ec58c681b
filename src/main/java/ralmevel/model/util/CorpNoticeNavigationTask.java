/*
 * When run, clears the push library's local notifications and then calls IdListUtil.startFragment
 * for FragmentCorpNoticeList, handing over the target id and page fixed at construction.
 */
package ralmevel.model.util;

import com.tencent.android.tpush.XGPushManager;

import ralmevel.model.session.AppInfo;
import ralmevel.view.fragment.corpnotification.FragmentCorpNoticeList;
import ralmevel.view.page.PageAnim;

final class CorpNoticeNavigationTask
implements Runnable {
    final int targetId;
    final PageAnim page;

    CorpNoticeNavigationTask(int targetId, PageAnim page) {
        this.targetId = targetId;
        this.page = page;
    }

    @Override
    public void run() {
        XGPushManager.clearLocalNotifications(AppInfo.application);
        IdListUtil.startFragment(this.targetId, FragmentCorpNoticeList.class, 1, this.page);
    }
}
