package ralmevel.view.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.Scroller;
import android.widget.TextView;

/**
 * A vertical layout with a pull-to-refresh header above its content. Pulling down while the
 * content is at its top shows the header; releasing it fully shown starts a refresh and calls the
 * callback. stopRefresh hides the header again through RefreshResetRunnable.
 */
public class RefreshLinearLayout extends LinearLayout {

    public enum Status { NORMAL, PULLING, REFRESHING }

    private static final int HEADER_HEIGHT_DP = 50;

    View refreshHeader;
    final Scroller scroller;
    /** Distance handed to the scroller to move the header from its margin back to hidden. */
    int scrollDistance;
    Status status = Status.NORMAL;
    private RefreshCallback refreshCallback;
    private boolean refreshEnabled = true;
    private int headerHeight;
    private float lastY;
    private TextView headerText;

    public RefreshLinearLayout(Context context) {
        this(context, null);
    }

    public RefreshLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        scroller = new Scroller(context);
        headerHeight = (int) (HEADER_HEIGHT_DP * context.getResources().getDisplayMetrics().density);
        headerText = new TextView(context);
        headerText.setGravity(Gravity.CENTER);
        headerText.setText("下拉刷新");
        refreshHeader = headerText;
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, headerHeight);
        params.topMargin = -headerHeight;
        addView(refreshHeader, 0, params);
    }

    /**
     * id is not used; the callback gets the layout itself.
     */
    public void setRefreshListener(RefreshCallback callback, int id) {
        this.refreshCallback = callback;
    }

    /**
     * While false a pull does not start a refresh.
     */
    public void setRefreshing(boolean enabled) {
        this.refreshEnabled = enabled;
    }

    /**
     * Ends a refresh: the header slides back out of sight.
     */
    public void stopRefresh() {
        int topMargin = ((LayoutParams) refreshHeader.getLayoutParams()).topMargin;
        scrollDistance = -headerHeight - topMargin;
        post(new RefreshResetRunnable(this));
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            setHeaderMargin(scroller.getCurrY());
            postInvalidate();
        }
    }

    private void setHeaderMargin(int margin) {
        LayoutParams params = (LayoutParams) refreshHeader.getLayoutParams();
        params.topMargin = margin;
        refreshHeader.setLayoutParams(params);
    }

    /**
     * The content is at its top when it cannot scroll up any more.
     */
    private boolean contentAtTop() {
        if (getChildCount() < 2) {
            return true;
        }
        View content = getChildAt(1);
        if (content instanceof AbsListView) {
            AbsListView list = (AbsListView) content;
            return list.getChildCount() == 0
                    || (list.getFirstVisiblePosition() == 0 && list.getChildAt(0).getTop() >= list.getPaddingTop());
        }
        return !content.canScrollVertically(-1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (refreshEnabled && status != Status.REFRESHING && ev.getRawY() - lastY > 0 && contentAtTop()) {
                    status = Status.PULLING;
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int topMargin = ((LayoutParams) refreshHeader.getLayoutParams()).topMargin;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                if (status == Status.PULLING) {
                    // The header follows half the finger's movement.
                    int margin = topMargin + (int) ((ev.getRawY() - lastY) / 2);
                    setHeaderMargin(Math.max(-headerHeight, Math.min(margin, headerHeight)));
                    headerText.setText(margin >= 0 ? "松开刷新" : "下拉刷新");
                }
                lastY = ev.getRawY();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (status == Status.PULLING) {
                    if (topMargin >= 0) {
                        status = Status.REFRESHING;
                        headerText.setText("正在刷新...");
                        setHeaderMargin(0);
                        if (refreshCallback != null) {
                            refreshCallback.onRefresh(this);
                        }
                    } else {
                        stopRefresh();
                    }
                }
                return true;
            default:
                return true;
        }
    }
}
