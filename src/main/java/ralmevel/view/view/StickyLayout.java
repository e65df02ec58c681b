package ralmevel.view.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A vertical layout that scrolls its content so a given child (e.g. the focused input) sits at the
 * top, animated by ScrollThread. A touch the interceptor accepts scrolls it back to its rest
 * position; the touch still reaches the children.
 */
public class StickyLayout extends LinearLayout {
    private TouchInterceptor touchInterceptor;
    /** Scroll value where the last animated scroll ended. */
    int scrollValue;

    public StickyLayout(Context context) {
        super(context);
    }

    public StickyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTouchInterceptor(TouchInterceptor interceptor) {
        this.touchInterceptor = interceptor;
    }

    public View getFocusView() {
        return findFocus();
    }

    /**
     * Scrolls until the view's top is offset pixels below this layout's top, in steps of 10 ms over
     * duration ms. A null view or one outside this layout does nothing.
     */
    public void scrollToView(View view, int offset, long duration) {
        if (view == null) {
            return;
        }
        int top = 0;
        View current = view;
        while (current != this) {
            top += current.getTop();
            if (!(current.getParent() instanceof View)) {
                return;
            }
            current = (View) current.getParent();
        }
        startScroll(Math.max(0, top - offset), duration);
    }

    private void startScroll(int target, long duration) {
        int start = getScrollY();
        int steps = Math.max(1, (int) (duration / 10));
        float stepSize = (target - start) / (float) steps;
        new ScrollThread(this, "StickyLayoutScroll", steps, target, start, stepSize, true).start();
    }

    void scrollToValue(int value) {
        scrollTo(0, value);
    }

    /**
     * Runs on the scrolling thread once the last step has been posted.
     */
    void onScrollFinished(int value) {
        scrollValue = value;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (touchInterceptor != null && touchInterceptor.onTouch(ev) && getScrollY() != 0) {
            startScroll(0, 200L);
        }
        return super.onInterceptTouchEvent(ev);
    }
}
