/*
 * Pull-down and load-more both reload the manager's projects, with the fragment as the request's
 * callback.
 */
package ralmevel.view.fragment.task;

import ralmevel.controller.mgr.BaseManager;
import ralmevel.view.view.pullrefresh.PullRefreshListener;
import ralmevel.view.view.pullrefresh.PullToRefreshBase;

/**
 * Pulling the manager list reloads the user's projects from the server.
 */
class ManagerRefreshListener implements PullRefreshListener {
    final FragmentProjectForManagerList fragment;

    ManagerRefreshListener(FragmentProjectForManagerList fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        BaseManager.getTaskManager().requestProjectManager(fragment);
    }

    @Override
    public void onLoadMore(PullToRefreshBase refreshView) {
        // Load-more sends the same request as refresh, so the full list comes back rather than a
        // further page.
        BaseManager.getTaskManager().requestProjectManager(fragment);
    }
}
