package ralmevel.view.view.pullrefresh;

/**
 * Told by a PullToRefreshBase when the user pulled its list down to refresh, or up (or scrolled
 * to its end) to load more.
 */
public interface PullRefreshListener {
    void onRefresh(PullToRefreshBase refreshView);

    void onLoadMore(PullToRefreshBase refreshView);
}
