/*
 * Builds the swipe menu for each project details row: an optional grey follow item chosen by the
 * row's view type, then a red delete item that is always added last. Both items are 90 dp wide
 * with size-18 white titles.
 */
package ralmevel.view.fragment.task;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import ralmevel.model.session.AppInfo;
import ralmevel.model.util.DisplayUtil;
import ralmevel.view.view.swipemenulist.SwipeMenu;
import ralmevel.view.view.swipemenulist.SwipeMenuCreator;
import ralmevel.view.view.swipemenulist.SwipeMenuItem;

class ProjectDetailsSwipeMenuCreator implements SwipeMenuCreator {
    final FragmentProjectDetails fragment;

    ProjectDetailsSwipeMenuCreator(FragmentProjectDetails pdDetails) {
        this.fragment = pdDetails;
    }

    @Override
    public void createMenu(SwipeMenu menu) {
        int followState = menu.getViewType();
        // Items use the main activity as context, and widths are converted from dp to pixels for
        // the current screen.
        SwipeMenuItem createItem = new SwipeMenuItem(AppInfo.getMainActivity());
        createItem.setBackground(new ColorDrawable(Color.rgb(201, 201, 206)));
        createItem.setWidth(DisplayUtil.dpToPx(AppInfo.getMainActivity(), 90));
        createItem.setTitleSize(18);
        createItem.setTitleColor(Color.WHITE);
        // 1: offer "follow", 2: offer "unfollow"
        switch (followState) {
            case 1:
                createItem.setTitle("关注");
                menu.addMenuItem(createItem);
                break;
            case 2:
                createItem.setTitle("取消关注");
                menu.addMenuItem(createItem);
                break;
        }
        // Any other view type adds no follow item, so delete becomes index 0; for example type 1
        // gives follow then delete, and type 0 gives delete alone.
        SwipeMenuItem deleteItem = new SwipeMenuItem(AppInfo.getMainActivity());
        deleteItem.setWidth(DisplayUtil.dpToPx(AppInfo.getMainActivity(), 90));
        deleteItem.setTitle("删除");
        deleteItem.setTitleSize(18);
        deleteItem.setBackground(new ColorDrawable(Color.rgb(252, 61, 57)));
        deleteItem.setTitleColor(Color.WHITE);
        menu.addMenuItem(deleteItem);
    }
}
