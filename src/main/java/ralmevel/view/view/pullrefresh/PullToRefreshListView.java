/*
 * Puts a plain ListView inside PullToRefreshBase, which calls createRefreshableView while it is
 * being constructed. A pull may start only when the first or last item is fully in view.
 */
package ralmevel.view.view.pullrefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * A ListView that refreshes when pulled down and loads more when pulled up.
 */
public class PullToRefreshListView extends PullToRefreshBase<ListView> {

    public PullToRefreshListView(Context context) {
        super(context);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs) {
        ListView list = new ListView(context);
        // Reports scroll stops at the last item, so that loading can start without a pull.
        list.setOnScrollListener(new EndScrollListener(this));
        return list;
    }

    public ListView getListView() {
        return refreshableView;
    }

    @Override
    protected boolean isReadyForPullDown() {
        // An empty list counts as being at its top.
        return isFirstItemVisible(refreshableView);
    }

    @Override
    protected boolean isReadyForPullUp() {
        return isLastItemVisible(refreshableView);
    }
}
