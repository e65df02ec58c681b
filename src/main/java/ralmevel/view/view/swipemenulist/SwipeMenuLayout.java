/*
 * Lays the content view across the full row width and the menu just past its right edge, both in
 * the layout's own scroll space. Scrolling sideways by up to the menu's measured width slides the
 * content out and the menu in. The open state is nothing but getScrollX, so swipeTo, open and
 * close only call scrollTo. SwipeMenuAdapter sets the content, the menu view, menu and position on
 * each bind.
 */
package ralmevel.view.view.swipemenulist;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * One row of a SwipeMenuListView: the adapter's view fills the width and the menu lies to its
 * right; scrolling the row by the menu width shows the menu.
 */
class SwipeMenuLayout extends ViewGroup {
    private View contentView;
    private View menuView;
    SwipeMenu menu;
    int position;

    SwipeMenuLayout(Context context) {
        super(context);
    }

    View getContentView() {
        return contentView;
    }

    void setContentView(View view) {
        if (contentView != null) {
            removeView(contentView);
        }
        contentView = view;
        // Index 0 keeps the content ahead of the menu in child order, whichever of the two was
        // added first.
        addView(view, 0);
    }

    void setMenuView(View view) {
        if (menuView != null) {
            removeView(menuView);
        }
        menuView = view;
        if (view != null) {
            addView(view);
        }
        scrollTo(0, 0);
    }

    int getMenuWidth() {
        // Measured width, so this is 0 until the first measure pass, and before that the row
        // cannot be swiped.
        return menuView == null ? 0 : menuView.getMeasuredWidth();
    }

    boolean isOpen() {
        return getScrollX() > 0;
    }

    /** Moves the row by offset px to the left, within 0 and the menu width. */
    void swipeTo(int offset) {
        // Example: with a 300 px menu, offset 420 gives 300 and offset -50 gives 0.
        scrollTo(Math.max(0, Math.min(offset, getMenuWidth())), 0);
    }

    void open() {
        scrollTo(getMenuWidth(), 0);
    }

    void close() {
        scrollTo(0, 0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = 0;
        if (contentView != null) {
            LayoutParams lp = contentView.getLayoutParams();
            // Only a positive fixed height is honoured; MATCH_PARENT and WRAP_CONTENT are negative
            // constants, so they fall to an unspecified measure and the content picks its own
            // height.
            int childHeightSpec = lp != null && lp.height > 0
                    ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            contentView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), childHeightSpec);
            height = contentView.getMeasuredHeight();
        }
        if (menuView != null) {
            // The menu takes its natural width and exactly the content's height, so the buttons
            // are as tall as the row.
            menuView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        if (contentView != null) {
            contentView.layout(0, 0, width, contentView.getMeasuredHeight());
        }
        if (menuView != null) {
            // Starts at x = width, outside the visible area until the row scrolls.
            menuView.layout(width, 0, width + menuView.getMeasuredWidth(), menuView.getMeasuredHeight());
        }
    }
}
