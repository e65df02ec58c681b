/*
 * Wraps any adapter given to setAdapter in a SwipeMenuAdapter, which reads menuCreator and
 * menuItemClickListener from this list. Touch handling follows one gesture at a time. handleDown
 * picks the touched row and closes any other open row. startsSwipe switches to swiping once the
 * finger passes the touch slop, more sideways than up or down. Moves then scroll the row between 0
 * and its menu width, and release snaps it open or closed at half the menu width. openRow
 * remembers the single open row.
 */
package ralmevel.view.view.swipemenulist;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * A list whose rows show a menu of buttons when swiped to the left. The menu of each row comes
 * from the SwipeMenuCreator; a tap on a button goes to the SwipeMenuItemClickListener. One row is
 * open at a time, and a tap elsewhere closes it.
 */
public class SwipeMenuListView extends ListView {
    /**
     * Package-visible so that SwipeMenuAdapter and MenuButtonClickListener can read them at bind
     * and click time; null means no menus or no callback.
     */
    SwipeMenuCreator menuCreator;
    SwipeMenuItemClickListener menuItemClickListener;
    private SwipeMenuLayout touchedRow;
    private SwipeMenuLayout openRow;
    private float downX;
    private float downY;
    /**
     * Scroll offset the touched row had at the down event, so dragging an open row continues from
     * its open offset.
     */
    private int startScroll;
    private boolean swiping;
    private final int touchSlop;

    public SwipeMenuListView(Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public SwipeMenuListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // Null is passed through so the list can be cleared; each call creates a new wrapper.
        super.setAdapter(adapter == null ? null : new SwipeMenuAdapter(adapter, this));
    }

    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        this.menuCreator = menuCreator;
    }

    public void setOnMenuItemClickListener(SwipeMenuItemClickListener listener) {
        this.menuItemClickListener = listener;
    }

    private SwipeMenuLayout rowAt(float x, float y) {
        int position = pointToPosition((int) x, (int) y);
        if (position == INVALID_POSITION) {
            return null;
        }
        View child = getChildAt(position - getFirstVisiblePosition());
        // Only rows built by SwipeMenuAdapter can be swiped; any other child view gives null.
        return child instanceof SwipeMenuLayout ? (SwipeMenuLayout) child : null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            handleDown(ev);
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE && startsSwipe(ev)) {
            return true;
        }
        // Also intercepts while a swipe is active, so the release of a swipe comes to onTouchEvent
        // rather than to the row's children.
        return super.onInterceptTouchEvent(ev) || swiping;
    }

    private void handleDown(MotionEvent ev) {
        downX = ev.getX();
        downY = ev.getY();
        swiping = false;
        touchedRow = rowAt(downX, downY);
        if (openRow != null && openRow != touchedRow) {
            openRow.close();
            openRow = null;
        }
        startScroll = touchedRow == null ? 0 : touchedRow.getScrollX();
    }

    private boolean startsSwipe(MotionEvent ev) {
        // A row with no menu (width 0) never starts a swipe, so its moves are left to normal list
        // scrolling.
        if (!swiping && touchedRow != null && touchedRow.getMenuWidth() > 0) {
            float dx = ev.getX() - downX;
            float dy = ev.getY() - downY;
            if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
                swiping = true;
                requestDisallowInterceptTouchEvent(true);
            }
        }
        return swiping;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                handleDown(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                if (startsSwipe(ev)) {
                    // Moving the finger left gives a negative dx and so a larger scroll. Example:
                    // start 0 and the finger 120 px left give swipeTo(120), which swipeTo clamps
                    // to the menu width.
                    touchedRow.swipeTo(startScroll - (int) (ev.getX() - downX));
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (swiping) {
                    swiping = false;
                    // Example: with a 300 px menu, a release at scroll 160 opens (160 > 150) and a
                    // release at 150 closes.
                    if (touchedRow.getScrollX() > touchedRow.getMenuWidth() / 2) {
                        touchedRow.open();
                        openRow = touchedRow;
                    } else {
                        touchedRow.close();
                    }
                    // The list gets a cancel copy of the event so that its own press state for
                    // this gesture ends and no item click fires.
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
