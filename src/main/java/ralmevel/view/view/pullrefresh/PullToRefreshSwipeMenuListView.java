/*
 * Puts a SwipeMenuListView inside PullToRefreshBase, which calls createRefreshableView from its
 * own constructor. The pull checks use the list's visible children, so a partly scrolled first or
 * last item keeps the pull from starting.
 */
package ralmevel.view.view.pullrefresh;

import android.content.Context;
import android.util.AttributeSet;

import ralmevel.view.view.swipemenulist.SwipeMenuListView;

/**
 * A SwipeMenuListView that refreshes when pulled down and loads more when pulled up.
 */
public class PullToRefreshSwipeMenuListView extends PullToRefreshBase<SwipeMenuListView> {

    public PullToRefreshSwipeMenuListView(Context context) {
        super(context);
    }

    public PullToRefreshSwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected SwipeMenuListView createRefreshableView(Context context, AttributeSet attrs) {
        SwipeMenuListView list = new SwipeMenuListView(context);
        // A scroll stop with the last item in view goes on to onScrolledToEnd for automatic
        // loading.
        list.setOnScrollListener(new EndScrollListener(this));
        return list;
    }

    public SwipeMenuListView getListView() {
        return refreshableView;
    }

    @Override
    protected boolean isReadyForPullDown() {
        return isFirstItemVisible(refreshableView);
    }

    @Override
    protected boolean isReadyForPullUp() {
        // Needs the last child's bottom inside the bottom padding, not just the last position
        // visible.
        return isLastItemVisible(refreshableView);
    }
}
