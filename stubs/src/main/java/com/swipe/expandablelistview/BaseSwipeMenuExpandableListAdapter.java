// Stand-in for a third-party swipe-menu expandable list widget (no registry serves it): the
// adapter a SwipeMenuExpandableListView takes. Besides the rows it gives each row its menu.
package com.swipe.expandablelistview;

import android.widget.BaseExpandableListAdapter;

public abstract class BaseSwipeMenuExpandableListAdapter extends BaseExpandableListAdapter {

    /**
     * Fills the menu of the row at menu.getGroupPosition() / menu.getChildPosition() (-1 for a
     * group row). A row whose menu stays empty does not swipe.
     */
    public abstract void createMenu(SwipeMenu menu);
}
