/*
 * Vertical layout that places a header above its content, hidden by a negative top margin, and
 * lets the user drag it into view when the WebView from com.tencent.smtt.sdk is scrolled to its
 * top. onInterceptTouchEvent takes over a downward move at that point, onTouchEvent moves the
 * header by a damped share of the finger's travel, and release starts a Scroller that
 * computeScroll plays back until the margin returns to headerOffset. The WebView has to be the
 * second child, after the header added in init.
 */
package ralmevel.view.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Scroller;
import android.widget.TextView;

import com.tencent.ralmevel.R;
import com.tencent.smtt.sdk.WebView;

import ralmevel.model.session.AppInfo;
import ralmevel.model.util.DimenUtils;

public class PullableWebViewLayout extends LinearLayout {

    private ScaleMarker pullListener;
    private TextView infoView;
    private Scroller scroller;
    private Context context;

    /**
     * Converted by DimenUtils.adaptOffset in init; the header's height is its negation and its top
     * margin the value itself, so the header starts just above the top edge.
     */
    private int headerOffset = -50;
    private View headerView;
    private int lastTouchY;

    public PullableWebViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    private void init() {
        headerOffset = DimenUtils.adaptOffset(AppInfo.mainActivity, headerOffset);

        scroller = new Scroller(context);
        headerView = LayoutInflater.from(context).inflate(R.layout.eswebview_backgroud, null);
        infoView = (TextView)headerView.findViewById(R.id.webview_info_view);
        LayoutParams lp =  new LayoutParams(LayoutParams.MATCH_PARENT, -headerOffset);
        lp.topMargin = headerOffset;
        lp.gravity = Gravity.CENTER;
        addView(headerView, lp);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Raw screen y does not shift as the header margin moves the content under the finger.
        int y = (int) event.getRawY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchY = y;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                release();
                break;
            case MotionEvent.ACTION_MOVE:
                int offset = y - lastTouchY;
                // Moves too small to shift after damping are held, not dropped: 3px gives 0 and
                // keeps lastTouchY, and a further 1px makes 4px, which moves the header 1px.
                if ((int) (offset * 0.3f) != 0) {
                    pullBy(offset);
                    lastTouchY = y;
                }
                break;
            default:
                break;
        }
        // Every event that reaches this view is consumed.
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        int action = event.getAction();
        int y = (int) event.getRawY();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                lastTouchY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                int offset = y - lastTouchY;
                lastTouchY = y;
                // Only a downward step over 3px with the WebView at its top is taken; lastTouchY
                // is updated first, so the threshold applies per event, not to the total drag.
                if (offset > 3 && isWebViewAtTop())
                    return true;
                break;
            default:
                break;
        }
        return false;
    }

    private void release() {
        animateBack();
    }

    private void animateBack() {
        LayoutParams lp = (LayoutParams) headerView.getLayoutParams();
        // Scrolls from the current margin by headerOffset minus that margin, e.g. margin 40 and
        // headerOffset -50 give a distance of -90, ending at -50.
        scroller.startScroll(0, lp.topMargin, 0, -lp.topMargin + headerOffset);
        invalidate();
    }

    @Override
    public void computeScroll() {
        // The layout editor has no animation to advance.
        if (isInEditMode())
            return;
        if (scroller.computeScrollOffset()) {
            int y = scroller.getCurrY();
            LayoutParams lp = (LayoutParams) headerView.getLayoutParams();
            // Never goes above the hidden position; postInvalidate keeps computeScroll running
            // until the Scroller finishes.
            lp.topMargin = Math.max(y, headerOffset);
            headerView.setLayoutParams(lp);
            postInvalidate();
        }
    }

    /**
     * 下拉高度
     * @param offset
     */
    private void pullBy(int offset) {
        LayoutParams lp = (LayoutParams) headerView.getLayoutParams();
        // The drag is damped to 30%: a 100px finger move shifts the header 30px. The damped step
        // is truncated to int, and the margin never drops below headerOffset.
        lp.topMargin = Math.max(lp.topMargin + (int) (offset * 0.3f), headerOffset);
        headerView.setLayoutParams(lp);
        headerView.invalidate();
        invalidate();
    }

    public void setPullListener(ScaleMarker pullListener) {
        this.pullListener = pullListener;
    }

    /**
     * 判断是否位于Webview顶部
     * @return 是否位于顶部
     */
    private boolean isWebViewAtTop() {
        // 存在子webview时才判断
        if (getChildCount() > 1) {
            // 第2个是webview
            View view = getChildAt(1);
            if (view == null)
                return false;
            // A second child of another type fails this cast.
            WebView webView = (WebView) view;
            // Uses the extension's scroll position when present, otherwise the plain view's.
            if (webView.getX5WebViewExtension() != null) {
                int scrollY = webView.getX5WebViewExtension().getScrollY();
                if (scrollY == 0)
                    return true;
            } else if (webView.getView().getScrollY() == 0) {
                return true;
            }
        }
        return false;
    }
}
