/*
 * Builds the swipe menu for each row of the viewer's list. The menu holds one red delete action
 * with a white title of size 18. Because it is the only item added, it sits at index 0, the index
 * SwipeItemClickListener acts on.
 */
package ralmevel.view.fragment.contact.picker;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import ralmevel.model.session.AppInfo;
import ralmevel.model.util.DisplayUtil;
import ralmevel.view.view.swipemenulist.SwipeMenu;
import ralmevel.view.view.swipemenulist.SwipeMenuCreator;
import ralmevel.view.view.swipemenulist.SwipeMenuItem;

class DeleteSwipeMenuCreator implements SwipeMenuCreator {
    final ContactInlistViewer viewer;

    DeleteSwipeMenuCreator(ContactInlistViewer viewer) {
        this.viewer =  viewer;
    }

    @Override
    public void createMenu(SwipeMenu swipeMenu) {
        SwipeMenuItem pinedItem = new SwipeMenuItem(AppInfo.getMainActivity());
        pinedItem.setBackground(new ColorDrawable(Color.rgb(201, 201, 206)));
        pinedItem.setWidth(DisplayUtil.dpToPx(AppInfo.getMainActivity(), 90));
        pinedItem.setTitleSize(18);
        pinedItem.setTitleColor(Color.WHITE);

        SwipeMenuItem deleteItem = new SwipeMenuItem(AppInfo.getMainActivity());
        deleteItem.setBackground(new ColorDrawable(Color.rgb(252, 61, 57)));
        // The width is given as 90 dp and converted to pixels, so the button keeps the same
        // physical size on screens of different density.
        deleteItem.setWidth(DisplayUtil.dpToPx(AppInfo.getMainActivity(), 90));
        deleteItem.setTitle("删除");
        deleteItem.setTitleSize(18);
        deleteItem.setTitleColor(Color.WHITE);
        swipeMenu.addMenuItem(deleteItem);

    }
}
