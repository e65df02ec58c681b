/*
 * Receives the file manager's callbacks for PushManager: a finished app-list fetch, and push
 * messages keyed by app id. onFetched detaches this listener, stores the list and redraws the
 * rows. onOperaMsgs updates, creates or removes an app's row, or parks the message in PushManager
 * when the app is not stored locally. The failure and uninstall callbacks do nothing.
 */
package ralmevel.controller.function.push;

import com.tencent.esecureshark.MESecure.OperaMsg;

import ralmevel.controller.mgr.BaseManager;
import ralmevel.controller.mgr.app.AppOperaMsgCallBack;
import ralmevel.controller.mgr.app.AppUninstallCallBack;
import ralmevel.model.data.AppInfo;
import ralmevel.model.data.ErrorInfo;
import ralmevel.model.database.AppInfoDao;
import ralmevel.model.util.IdListUtil;
import ralmevel.model.util.ItemCache;
import ralmevel.model.util.ListUtil;
import ralmevel.model.util.AppInfoBean;

import java.util.List;

public class PushResultListener implements AppUninstallCallBack, AppOperaMsgCallBack {

    final PushManager manager;

    public PushResultListener(PushManager pm) {
        manager = pm;
    }

    @Override
    public void onFetched(ErrorInfo error, List result) {// 应用推荐获取完毕
        BaseManager.getFileManager().removeCallBack(this);
        manager.appNotices = result;
        manager.showPendingNotices();
    }

    @Override
    public void onOperaMsgFailed(ErrorInfo error) {
    }

    @Override
    public void onUninstall(ErrorInfo errorInfo, int totalCount) {

    }

    @Override
    public void onOperaMsgs(long nid, List messages) {
        // A null or empty list clears the row for that id; every cache lookup casts nid to int,
        // which keeps its low 32 bits.
        if (ListUtil.isEmpty(messages)) {
            ItemCache.getInstance().removeById((int)nid);
            return;
        }
        // Only the last message in the list is shown.
        OperaMsg operaMsg = (OperaMsg)messages.get(messages.size() - 1);
        if (ItemCache.getInstance().containsId((int)nid)) {
            AppInfoBean item = ItemCache.getInstance().getById((int)nid);
            item.summary = operaMsg.msg;
            item.pushContext = operaMsg.msgcontext;
            item.intent = IdListUtil.createAppIntent((int)nid, item.summary, item.path, item.pushContext);
            ItemCache.getInstance().put(item);
            manager.noticeShown = true;
        } else {
            AppInfo notice = AppInfoDao.getApp((int)nid);
            // The app is not stored yet, so the message waits in pendingMsg; resetting noticeShown
            // lets the next showPendingNotices display it.
            if (notice == null) {
                manager.pendingMsg = operaMsg;
                manager.noticeShown = false;
                ItemCache.getInstance().notifyNavigation();
                return;
            }

            AppInfoBean item = manager.buildNotice(notice.name, operaMsg.msg, notice,
                    operaMsg.msgcontext);
            ItemCache.getInstance().put(item);
            manager.noticeShown = true;
        }
        ItemCache.getInstance().notifyNavigation();
    }
}
