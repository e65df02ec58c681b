package ralmevel.view.view.pullrefresh;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A time-ordered list: pulling down loads later items (onRefresh) and pulling up loads earlier
 * ones (onLoadMore).
 */
public class PullFuturePushPassedListView extends PullToRefreshListView {

    public PullFuturePushPassedListView(Context context) {
        super(context);
    }

    public PullFuturePushPassedListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Scrolls the list to the item at position. */
    public void setSelection(int position) {
        refreshableView.setSelection(position);
    }
}
