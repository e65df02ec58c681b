package ralmevel.view.view.swipemenulist;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * The buttons of one row's swipe menu, built by a SwipeMenuCreator for the row's view type (the
 * adapter's getItemViewType).
 */
public class SwipeMenu {
    private final Context context;
    private final List<SwipeMenuItem> menuItems = new ArrayList<SwipeMenuItem>();
    private int viewType;

    public SwipeMenu(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public void addMenuItem(SwipeMenuItem item) {
        menuItems.add(item);
    }

    public List<SwipeMenuItem> getMenuItems() {
        return menuItems;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }
}
