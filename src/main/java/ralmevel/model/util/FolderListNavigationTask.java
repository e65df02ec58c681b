/*
 * When run, clears the push library's local notifications, then calls IdListUtil.startFragment for
 * FragmentFolderList with the folder id and page given at construction.
 */
package ralmevel.model.util;

import com.tencent.android.tpush.XGPushManager;

import ralmevel.model.session.AppInfo;
import ralmevel.view.fragment.fileshare.FragmentFolderList;
import ralmevel.view.page.PageAnim;

final class FolderListNavigationTask
implements Runnable {
    final int folderId;
    final PageAnim page;

    FolderListNavigationTask(int folderId, PageAnim page) {
        this.folderId = folderId;
        this.page = page;
    }

    @Override
    public void run() {
        XGPushManager.clearLocalNotifications(AppInfo.application);
        IdListUtil.startFragment(this.folderId, FragmentFolderList.class, 1, this.page);
    }
}
