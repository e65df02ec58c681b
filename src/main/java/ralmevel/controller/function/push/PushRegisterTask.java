/*
 * Runs on the handler that PushManager posts to. It refills PushManager.appNotices and leaves a
 * PushResultListener registered with the file manager to receive later callbacks.
 */
package ralmevel.controller.function.push;

import ralmevel.controller.mgr.BaseManager;

/**
 * 加载插件消息列表：需要查询时从服务器拉取，否则使用缓存的列表直接展示
 */
class PushRegisterTask implements Runnable {
    final PushManager manager;
    final boolean fetchFromServer;

    PushRegisterTask(PushManager mgr, boolean fetchFromServer) {
        manager = mgr;
        this.fetchFromServer = fetchFromServer;
    }

    @Override
    public void run() {
        PushResultListener listener = new PushResultListener(manager);
        if (fetchFromServer) {
            // The server path shows notices later, when the listener's onFetched fires.
            manager.appNotices = BaseManager.getFileManager().fetchMyApps(listener);
        } else {
            manager.appNotices = BaseManager.getFileManager().loadLocalApps();
            manager.showPendingNotices();
        }
        // The listener is added on both paths, and only onFetched removes it again.
        BaseManager.getFileManager().addCallback(listener);
    }
}
