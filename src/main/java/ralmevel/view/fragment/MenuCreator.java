/*
 * Fills each swipe menu of the home list with two 90 dp buttons: a grey pin or unpin button and a
 * red delete button. The view type from NavigationListAdapter picks the first title: type 0 marks
 * a pinned row and gets unpin, and type 1 gets pin. SwipeMenuItemClickListener treats index 0 as
 * pin and index 1 as delete, matching the order added here.
 */
package ralmevel.view.fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import ralmevel.model.session.AppInfo;
import ralmevel.model.util.DisplayInfo;

class MenuCreator implements ralmevel.view.view.swipemenulist.SwipeMenuCreator
{
    final FragmentNavigation navigation;

    MenuCreator(FragmentNavigation fragmentNavigation) {
        navigation = fragmentNavigation;
    }

    @Override
    public void createMenu(ralmevel.view.view.swipemenulist.SwipeMenu menu)
    {
        ralmevel.view.view.swipemenulist.SwipeMenuItem cancelTopItem = new ralmevel.view.view.swipemenulist.SwipeMenuItem(
                AppInfo.application);
        cancelTopItem.setBackground(new ColorDrawable(Color.rgb(201, 201, 206)));
        cancelTopItem.setWidth(DisplayInfo.dpToPx(AppInfo.application, 90));
        cancelTopItem.setTitleSize(18);
        cancelTopItem.setTitleColor(Color.WHITE);
        // Any other view type would leave the first button without a title.
        switch (menu.getViewType()) {
            case 0:
                cancelTopItem.setTitle("取消置顶");

                break;
            case 1:
                cancelTopItem.setTitle("置顶");
                break;
        }
        menu.addMenuItem(cancelTopItem);

        ralmevel.view.view.swipemenulist.SwipeMenuItem deleteItem = new ralmevel.view.view.swipemenulist.SwipeMenuItem(
                AppInfo.application);
        deleteItem.setBackground(new ColorDrawable(Color.rgb(252, 61, 57)));
        deleteItem.setWidth(DisplayInfo.dpToPx(AppInfo.application, 90));
        deleteItem.setTitle("删除");
        deleteItem.setTitleSize(18);
        deleteItem.setTitleColor(Color.WHITE);
        menu.addMenuItem(deleteItem);
    }
}
