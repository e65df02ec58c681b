// Stand-in for a third-party swipe-menu expandable list widget (no registry serves it): one row,
// holding the adapter's view and, to its right, the menu that swiping left pulls into view.
package com.swipe.expandablelistview;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row that places the adapter's view and a horizontal strip of menu buttons side by side,
 * shifting both left by offset so the menu slides in from the right. setMenu makes one button per
 * item, routes its clicks to the list's onMenuItemClicked with the item's index, then closes the
 * row. The offset is clamped to the menu's measured width, which is 0 before the first measure, so
 * open() then leaves the row closed.
 */
class SwipeMenuLayout extends ViewGroup {

    private static final int DEFAULT_ITEM_WIDTH_DP = 90;

    private View contentView;
    private final LinearLayout menuView;
    private SwipeMenu menu;
    /** How far the content is moved left: 0 (closed) to the menu's width (open). */
    private int offset;

    SwipeMenuLayout(Context context) {
        super(context);
        menuView = new LinearLayout(context);
        menuView.setOrientation(LinearLayout.HORIZONTAL);
        addView(menuView);
    }

    View getContentView() {
        return contentView;
    }

    SwipeMenu getMenu() {
        return menu;
    }

    void setContentView(View view) {
        if (view == contentView) {
            return;
        }
        if (contentView != null) {
            removeView(contentView);
        }
        contentView = view;
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        addView(view, 0);
    }

    /** Shows the menu's items as buttons; clicks go to the list. */
    void setMenu(SwipeMenu menu, final SwipeMenuExpandableListView list) {
        this.menu = menu;
        menuView.removeAllViews();
        float density = getResources().getDisplayMetrics().density;
        for (int i = 0; i < menu.getMenuItems().size(); i++) {
            SwipeMenuItem item = menu.getMenuItem(i);
            TextView button = new TextView(getContext());
            button.setGravity(Gravity.CENTER);
            button.setText(item.getTitle());
            button.setTextColor(item.getTitleColor());
            button.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.getTitleSize());
            if (item.getBackground() != null) {
                button.setBackground(item.getBackground());
            }
            int width = item.getWidth() > 0 ? item.getWidth() : (int) (DEFAULT_ITEM_WIDTH_DP * density);
            final int index = i;
            button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    list.onMenuItemClicked(SwipeMenuLayout.this, index);
                }
            });
            menuView.addView(button, new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.MATCH_PARENT));
        }
        close();
    }

    boolean hasMenu() {
        return menu != null && !menu.getMenuItems().isEmpty();
    }

    int getMenuWidth() {
        return menuView.getMeasuredWidth();
    }

    int getOffset() {
        return offset;
    }

    void setOffset(int value) {
        int clamped = Math.max(0, Math.min(value, getMenuWidth()));
        if (clamped != offset) {
            offset = clamped;
            requestLayout();
        }
    }

    boolean isOpen() {
        return offset > 0;
    }

    void open() {
        setOffset(getMenuWidth());
    }

    void close() {
        setOffset(0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = 0;
        if (contentView != null) {
            LayoutParams lp = contentView.getLayoutParams();
            int childWidthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
            int childHeightSpec = getChildMeasureSpec(heightMeasureSpec, 0, lp == null ? LayoutParams.WRAP_CONTENT : lp.height);
            contentView.measure(childWidthSpec, childHeightSpec);
            height = contentView.getMeasuredHeight();
        }
        menuView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        offset = Math.min(offset, menuView.getMeasuredWidth());
        if (contentView != null) {
            contentView.layout(-offset, 0, width - offset, height);
        }
        menuView.layout(width - offset, 0, width - offset + menuView.getMeasuredWidth(), height);
    }
}
