package ralmevel.view.view.swipemenulist;

import android.view.View;

/**
 * A button of an open swipe menu: closes the row and tells the list's listener.
 */
class MenuButtonClickListener implements View.OnClickListener {
    final SwipeMenuListView listView;
    final SwipeMenuLayout layout;
    final int index;

    MenuButtonClickListener(SwipeMenuListView listView, SwipeMenuLayout layout, int index) {
        this.listView = listView;
        this.layout = layout;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        layout.close();
        if (listView.menuItemClickListener != null) {
            listView.menuItemClickListener.onMenuItemClick(layout.position,
                    layout.menu, index);
        }
    }
}
