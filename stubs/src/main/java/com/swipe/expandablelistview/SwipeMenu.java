// Stand-in for a third-party swipe-menu expandable list widget (no registry serves it): the menu
// of one row, filled by the adapter's createMenu.
package com.swipe.expandablelistview;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class SwipeMenu {

    private final Context context;
    private final int groupPosition;
    private final int childPosition;
    private final List<SwipeMenuItem> items = new ArrayList<SwipeMenuItem>();

    SwipeMenu(Context context, int groupPosition, int childPosition) {
        this.context = context;
        this.groupPosition = groupPosition;
        this.childPosition = childPosition;
    }

    public Context getContext() {
        return context;
    }

    public int getGroupPosition() {
        return groupPosition;
    }

    /** -1 for a group row. */
    public int getChildPosition() {
        return childPosition;
    }

    public void addMenuItem(SwipeMenuItem item) {
        items.add(item);
    }

    public List<SwipeMenuItem> getMenuItems() {
        return items;
    }

    public SwipeMenuItem getMenuItem(int index) {
        return items.get(index);
    }
}
