/*
 * Puts an ExpandableListView inside PullToRefreshBase, which calls createRefreshableView from its
 * constructor. During a drag the base asks isReadyForPullDown and isReadyForPullUp, which are
 * answered from the list's first and last visible children.
 */
package ralmevel.view.view.pullrefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

/**
 * An ExpandableListView that refreshes when pulled down and loads more when pulled up.
 */
public class PullToRefreshExpandListView extends PullToRefreshBase<ExpandableListView> {

    public PullToRefreshExpandListView(Context context) {
        super(context);
    }

    public PullToRefreshExpandListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ExpandableListView createRefreshableView(Context context, AttributeSet attrs) {
        ExpandableListView list = new ExpandableListView(context);
        // Lets the base's onScrolledToEnd start loading once scrolling stops at the last item,
        // when scroll loading is on.
        list.setOnScrollListener(new EndScrollListener(this));
        return list;
    }

    public ExpandableListView getListView() {
        return refreshableView;
    }

    @Override
    protected boolean isReadyForPullDown() {
        // An empty list counts as showing both its top and its end.
        return isFirstItemVisible(refreshableView);
    }

    @Override
    protected boolean isReadyForPullUp() {
        return isLastItemVisible(refreshableView);
    }
}
