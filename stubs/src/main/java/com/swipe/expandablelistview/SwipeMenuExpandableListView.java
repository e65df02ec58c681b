// Stand-in for a third-party swipe-menu expandable list widget (no registry serves it): an
// ExpandableListView whose rows, swiped left, show a menu of buttons from the adapter. The
// setters keep the one-letter names the app calls: a(adapter), a(menu click listener),
// a(swipe listener).
package com.swipe.expandablelistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

public class SwipeMenuExpandableListView extends ExpandableListView {

    public interface OnMenuItemClickListener {
        /**
         * index is the item's place in the menu; childPosition is -1 for a group row. Return true
         * to keep the menu open.
         */
        boolean onMenuItemClick(int groupPosition, int childPosition, SwipeMenu menu, int index);
    }

    public interface OnSwipeListener {
        /** childPosition is -1 for a group row. */
        void onSwipeStart(int groupPosition, int childPosition);

        void onSwipeEnd(int groupPosition, int childPosition);
    }

    private OnMenuItemClickListener menuItemClickListener;
    private OnSwipeListener swipeListener;

    private final int touchSlop;
    private float downX;
    private float downY;
    private int startOffset;
    private SwipeMenuLayout touchRow;
    private SwipeMenuLayout openRow;
    private boolean swiping;
    /** The gesture only closed an open menu: the rest of it is eaten. */
    private boolean closingGesture;
    /** The last down event handled, since a down the list intercepts reaches onTouchEvent too. */
    private MotionEvent lastDown;
    private boolean lastDownResult;

    public SwipeMenuExpandableListView(Context context) {
        this(context, null);
    }

    public SwipeMenuExpandableListView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.expandableListViewStyle);
    }

    public SwipeMenuExpandableListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** Sets the adapter, whose rows get the menus it creates. */
    public void a(BaseSwipeMenuExpandableListAdapter adapter) {
        openRow = null;
        setAdapter(new SwipeMenuAdapter(adapter, this));
    }

    /** Sets who hears of clicks on menu items. */
    public void a(OnMenuItemClickListener listener) {
        menuItemClickListener = listener;
    }

    /** Sets who hears when a row starts and stops being swiped. */
    public void a(OnSwipeListener listener) {
        swipeListener = listener;
    }

    void onRowBound(SwipeMenuLayout row) {
        if (row == openRow) {
            openRow = null;
        }
    }

    void onMenuItemClicked(SwipeMenuLayout row, int index) {
        SwipeMenu menu = row.getMenu();
        boolean keepOpen = menuItemClickListener != null && menuItemClickListener.onMenuItemClick(
                menu.getGroupPosition(), menu.getChildPosition(), menu, index);
        if (!keepOpen) {
            row.close();
            if (row == openRow) {
                openRow = null;
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (handleSwipe(ev)) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (handleSwipe(ev)) {
            return true;
        }
        return super.onTouchEvent(ev);
    }

    /** True when the event belongs to a swipe (or to closing a menu) and the list must not see it. */
    private boolean handleSwipe(MotionEvent ev) {
        if (ev.getActionMasked() != MotionEvent.ACTION_DOWN) {
            lastDown = null;
            return decide(ev);
        }
        if (ev != lastDown) {
            lastDown = ev;
            lastDownResult = decide(ev);
        }
        return lastDownResult;
    }

    private boolean decide(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                swiping = false;
                closingGesture = false;
                touchRow = rowAt((int) downX, (int) downY);
                startOffset = touchRow == null ? 0 : touchRow.getOffset();
                if (openRow != null && openRow != touchRow) {
                    openRow.close();
                    openRow = null;
                    closingGesture = true;
                    return true;
                }
                return false;
            case MotionEvent.ACTION_MOVE:
                if (closingGesture) {
                    return true;
                }
                if (!swiping) {
                    float dx = ev.getX() - downX;
                    float dy = ev.getY() - downY;
                    if (touchRow != null && touchRow.hasMenu() && Math.abs(dx) > touchSlop
                            && Math.abs(dx) > Math.abs(dy)) {
                        swiping = true;
                        cancelListTouch(ev);
                        SwipeMenu menu = touchRow.getMenu();
                        if (swipeListener != null) {
                            swipeListener.onSwipeStart(menu.getGroupPosition(), menu.getChildPosition());
                        }
                    }
                }
                if (swiping) {
                    touchRow.setOffset(startOffset + (int) (downX - ev.getX()));
                    return true;
                }
                return false;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (closingGesture) {
                    closingGesture = false;
                    return true;
                }
                if (swiping) {
                    swiping = false;
                    if (touchRow.getOffset() > touchRow.getMenuWidth() / 2) {
                        touchRow.open();
                        openRow = touchRow;
                    } else {
                        touchRow.close();
                        openRow = null;
                    }
                    SwipeMenu menu = touchRow.getMenu();
                    if (swipeListener != null) {
                        swipeListener.onSwipeEnd(menu.getGroupPosition(), menu.getChildPosition());
                    }
                    return true;
                }
                return false;
            default:
                return swiping || closingGesture;
        }
    }

    /** Tells the list the gesture is no longer a scroll or a click. */
    private void cancelListTouch(MotionEvent ev) {
        MotionEvent cancel = MotionEvent.obtain(ev);
        cancel.setAction(MotionEvent.ACTION_CANCEL);
        super.onTouchEvent(cancel);
        cancel.recycle();
    }

    private SwipeMenuLayout rowAt(int x, int y) {
        int position = pointToPosition(x, y);
        if (position == INVALID_POSITION) {
            return null;
        }
        View row = getChildAt(position - getFirstVisiblePosition());
        return row instanceof SwipeMenuLayout ? (SwipeMenuLayout) row : null;
    }
}
