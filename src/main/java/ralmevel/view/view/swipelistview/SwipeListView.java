/*
 * Follows one touch gesture at a time. handleDown records the start point, picks the touched row's
 * front view and closes any other open row. startsSwipe turns the gesture into a swipe once it
 * moves past the touch slop, more sideways than up or down. onTouchEvent then shifts the front
 * view by translationX, clamped to between -openDistance and 0, and on release snaps it open or
 * shut at the halfway point. onInterceptTouchEvent and onTouchEvent both call handleDown, so this
 * state is set whether or not a child takes the down event. openFront remembers the single open
 * row.
 */
package ralmevel.view.view.swipelistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ListView;

/**
 * A list whose rows open to the left when swiped. A row is a layout whose last child is the
 * front view, drawn over the views before it (the back, e.g. action buttons); swiping moves the
 * front view left until only offsetLeft px of it remain, showing the back. One row is open at a
 * time.
 */
public class SwipeListView extends ListView {
    /**
     * Zero by default, so openDistance is the full width and an open row slides its front view
     * entirely off.
     */
    private float offsetLeft;
    /**
     * Front view under the current gesture's down point, or null when the down hit no row or a row
     * with fewer than two children.
     */
    private View touchedFront;
    /**
     * Front view left at -openDistance by the last swipe; cleared when another row is touched or
     * notifyItemChanged resets it.
     */
    private View openFront;
    private float downX;
    private float downY;
    /**
     * Translation the touched front had at the down event, so dragging an open row continues from
     * its open position instead of jumping to 0.
     */
    private float startTranslation;
    private boolean swiping;
    private final int touchSlop;

    public SwipeListView(Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public SwipeListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** How much of an open row's front view stays in view, in px from the left. */
    public void setOffsetLeft(float offsetLeft) {
        this.offsetLeft = offsetLeft;
    }

    /** Closes the row at position and binds the visible rows again. */
    public void notifyItemChanged(int position) {
        // getChildAt takes an index among the visible children, so the adapter position is shifted
        // by the first visible position; for a row off screen getChildAt gives null and frontOf
        // then gives null.
        View row = getChildAt(position - getFirstVisiblePosition());
        View front = frontOf(row);
        if (front != null) {
            front.setTranslationX(0);
            if (front == openFront) {
                openFront = null;
            }
        }
        invalidateViews();
    }

    private static View frontOf(View row) {
        // A row needs at least two children: the last is the front and the others form the back,
        // so a single child or a non-group row cannot be swiped.
        if (row instanceof ViewGroup && ((ViewGroup) row).getChildCount() > 1) {
            ViewGroup group = (ViewGroup) row;
            return group.getChildAt(group.getChildCount() - 1);
        }
        return null;
    }

    private float openDistance() {
        // Example: width 1080 and offsetLeft 200 give 880 px of travel; an offsetLeft wider than
        // the list gives 0, not a negative range.
        return Math.max(0, getWidth() - offsetLeft);
    }

    private void handleDown(MotionEvent ev) {
        downX = ev.getX();
        downY = ev.getY();
        swiping = false;
        int position = pointToPosition((int) downX, (int) downY);
        touchedFront = position == INVALID_POSITION ? null
                : frontOf(getChildAt(position - getFirstVisiblePosition()));
        if (openFront != null && openFront != touchedFront) {
            openFront.setTranslationX(0);
            openFront = null;
        }
        startTranslation = touchedFront == null ? 0 : touchedFront.getTranslationX();
    }

    private boolean startsSwipe(MotionEvent ev) {
        if (!swiping && touchedFront != null) {
            float dx = ev.getX() - downX;
            if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(ev.getY() - downY)) {
                swiping = true;
                // Stops ancestors from taking over the gesture once it is a horizontal swipe.
                requestDisallowInterceptTouchEvent(true);
            }
        }
        return swiping;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            handleDown(ev);
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE && startsSwipe(ev)) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                handleDown(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                if (startsSwipe(ev)) {
                    float x = startTranslation + ev.getX() - downX;
                    // Example: a front already open at -880, finger moved right by 300, gives x =
                    // -580, inside the range; going further left than -880 is clamped there.
                    touchedFront.setTranslationX(Math.max(-openDistance(), Math.min(0, x)));
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (swiping) {
                    swiping = false;
                    // Snaps open only past half the travel: with 880 px, a release at -500 opens
                    // and a release at -400 closes.
                    if (-touchedFront.getTranslationX() > openDistance() / 2) {
                        touchedFront.setTranslationX(-openDistance());
                        openFront = touchedFront;
                    } else {
                        touchedFront.setTranslationX(0);
                    }
                    // The list gets a cancel copy of the event so that its own press state for
                    // this gesture ends without an item click.
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.onTouchEvent(cancel);
                    cancel.recycle();
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }
}
