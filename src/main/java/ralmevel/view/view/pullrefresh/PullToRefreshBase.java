package ralmevel.view.view.pullrefresh;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A vertical layout of a header, a refreshable view and a footer. Pulling the view down from its
 * top shows the header; let go past the header height, it refreshes (onRefresh) until
 * onRefreshComplete. Pulling up from its end shows the footer and loads more (onLoadMore) until
 * onLoadComplete; with scroll loading on, reaching the end of a list loads more by itself.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {
    private static final int STATE_NONE = 0;
    private static final int STATE_PULLING = 1;
    private static final int STATE_REFRESHING = 2;
    private static final int STATE_LOADING = 3;

    protected T refreshableView;
    private final TextView headerView;
    private final TextView footerView;
    private PullRefreshListener refreshListener;
    private boolean pullRefreshEnabled = true;
    private boolean pullLoadEnabled = false;
    private boolean scrollLoadEnabled = false;
    private boolean hasMore = true;
    private CharSequence lastUpdatedLabel;
    private int state = STATE_NONE;
    private boolean pullingDown;
    private float lastY = -1;
    private final int touchSlop;
    private final int triggerHeight;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerHeight = (int) (60 * context.getResources().getDisplayMetrics().density);
        headerView = createLabel(context);
        footerView = createLabel(context);
        refreshableView = createRefreshableView(context, attrs);
        addView(headerView, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        addView(footerView, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
    }

    private static TextView createLabel(Context context) {
        TextView label = new TextView(context);
        label.setGravity(Gravity.CENTER);
        label.setTextColor(Color.GRAY);
        return label;
    }

    /** The scrolling view this layout wraps. */
    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** True when the view shows its top, so that a pull down refreshes. */
    protected abstract boolean isReadyForPullDown();

    /** True when the view shows its end, so that a pull up loads more. */
    protected abstract boolean isReadyForPullUp();

    public T getRefreshableView() {
        return refreshableView;
    }

    public void setOnRefreshListener(PullRefreshListener listener) {
        this.refreshListener = listener;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        this.pullRefreshEnabled = enabled;
    }

    public void setPullLoadEnabled(boolean enabled) {
        this.pullLoadEnabled = enabled;
    }

    public void setScrollLoadEnabled(boolean enabled) {
        this.scrollLoadEnabled = enabled;
    }

    /** With no more data nothing more loads; pulling up says so. */
    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    /** The time of the last refresh, shown under the header's text. */
    public void setLastUpdatedLabel(CharSequence label) {
        this.lastUpdatedLabel = label;
    }

    public boolean isRefreshing() {
        return state == STATE_REFRESHING || state == STATE_LOADING;
    }

    /**
     * Shows the header as refreshing and, delayMillis later, calls onRefresh, as if the user had
     * pulled; without animation the header shows at once.
     */
    public void setRefreshing(boolean animate, long delayMillis) {
        if (isRefreshing()) {
            return;
        }
        state = STATE_REFRESHING;
        setHeaderHeight(triggerHeight);
        headerView.setText(headerText("正在刷新..."));
        postDelayed(new RefreshRunnable(this), animate ? delayMillis : 0);
    }

    void notifyRefresh() {
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        }
    }

    public void onRefreshComplete() {
        if (state == STATE_REFRESHING) {
            state = STATE_NONE;
        }
        setHeaderHeight(0);
    }

    public void onLoadComplete() {
        if (state == STATE_LOADING) {
            state = STATE_NONE;
        }
        setFooterHeight(0);
    }

    private CharSequence headerText(String text) {
        return lastUpdatedLabel == null ? text : text + "\n最后更新: " + lastUpdatedLabel;
    }

    private void setHeaderHeight(int height) {
        LayoutParams lp = (LayoutParams) headerView.getLayoutParams();
        lp.height = Math.max(0, height);
        headerView.setLayoutParams(lp);
    }

    private void setFooterHeight(int height) {
        LayoutParams lp = (LayoutParams) footerView.getLayoutParams();
        lp.height = Math.max(0, height);
        footerView.setLayoutParams(lp);
    }

    private void startLoading() {
        state = STATE_LOADING;
        setFooterHeight(triggerHeight);
        footerView.setText("正在加载...");
        if (refreshListener != null) {
            refreshListener.onLoadMore(this);
        }
    }

    /** Called by list subclasses when their last item came into view. */
    protected void onScrolledToEnd() {
        if (scrollLoadEnabled && hasMore && state == STATE_NONE) {
            startLoading();
        }
    }

    private boolean canPullDown() {
        return pullRefreshEnabled && isReadyForPullDown();
    }

    private boolean canPullUp() {
        return pullLoadEnabled && isReadyForPullUp();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (isRefreshing()) {
            return false;
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getY();
                state = STATE_NONE;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - lastY;
                if (dy > touchSlop && canPullDown()) {
                    pullingDown = true;
                } else if (dy < -touchSlop && canPullUp()) {
                    pullingDown = false;
                } else {
                    break;
                }
                state = STATE_PULLING;
                lastY = ev.getY();
                return true;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (state != STATE_PULLING) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // The header follows half the finger's travel.
                int delta = (int) ((ev.getY() - lastY) / 2);
                lastY = ev.getY();
                if (pullingDown) {
                    int height = headerView.getLayoutParams().height + delta;
                    setHeaderHeight(height);
                    headerView.setText(headerText(height >= triggerHeight ? "松开刷新" : "下拉刷新"));
                } else {
                    int height = footerView.getLayoutParams().height - delta;
                    setFooterHeight(height);
                    footerView.setText(!hasMore ? "没有更多了" : height >= triggerHeight ? "松开加载更多" : "上拉加载更多");
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pullingDown) {
                    if (headerView.getLayoutParams().height >= triggerHeight) {
                        state = STATE_REFRESHING;
                        setHeaderHeight(triggerHeight);
                        headerView.setText(headerText("正在刷新..."));
                        notifyRefresh();
                    } else {
                        state = STATE_NONE;
                        setHeaderHeight(0);
                    }
                } else if (hasMore && footerView.getLayoutParams().height >= triggerHeight) {
                    startLoading();
                } else {
                    state = STATE_NONE;
                    setFooterHeight(0);
                }
                return true;
            default:
                return true;
        }
    }

    /** True when the list shows its first item from the top (or is empty). */
    static boolean isFirstItemVisible(AbsListView list) {
        if (list.getCount() == 0 || list.getChildCount() == 0) {
            return true;
        }
        return list.getFirstVisiblePosition() == 0 && list.getChildAt(0).getTop() >= list.getPaddingTop();
    }

    /** True when the list shows its last item to the bottom. */
    static boolean isLastItemVisible(AbsListView list) {
        int count = list.getCount();
        if (count == 0 || list.getChildCount() == 0) {
            return true;
        }
        if (list.getLastVisiblePosition() < count - 1) {
            return false;
        }
        View last = list.getChildAt(list.getChildCount() - 1);
        return last.getBottom() <= list.getHeight() - list.getPaddingBottom();
    }
}
