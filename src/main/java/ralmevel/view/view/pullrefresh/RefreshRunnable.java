/*
 * Holds one PullToRefreshBase and, when run, calls its notifyRefresh; it keeps no other state.
 */
package ralmevel.view.view.pullrefresh;

/**
 * Calls onRefresh after PullToRefreshBase.setRefreshing's delay.
 */
class RefreshRunnable implements Runnable {
    final PullToRefreshBase view;

    RefreshRunnable(PullToRefreshBase view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.notifyRefresh();
    }
}
