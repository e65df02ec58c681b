package ralmevel.view.view.pullrefresh;

import android.widget.AbsListView;

/**
 * Tells a PullToRefreshBase when its list stops scrolling with the last item in view.
 */
class EndScrollListener implements AbsListView.OnScrollListener {
    final PullToRefreshBase view;

    EndScrollListener(PullToRefreshBase view) {
        this.view = view;
    }

    @Override
    public void onScrollStateChanged(AbsListView list, int scrollState) {
        if (scrollState == SCROLL_STATE_IDLE && PullToRefreshBase.isLastItemVisible(list)) {
            view.onScrolledToEnd();
        }
    }

    @Override
    public void onScroll(AbsListView list, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
