/*
 * Acts on the home list's swipe menu buttons: index 0 toggles the row's pinned flag and index 1
 * hides the row. Each change is saved to ItemCache before the list is redrawn.
 */
package ralmevel.view.fragment;

import ralmevel.model.util.AppInfoBean;
import ralmevel.model.util.ItemCache;

class SwipeMenuItemClickListener implements ralmevel.view.view.swipemenulist.SwipeMenuItemClickListener {

    final FragmentNavigation navigation;

    SwipeMenuItemClickListener(FragmentNavigation fragmentNavigation) {
        navigation = fragmentNavigation;
    }

    @Override
    public void onMenuItemClick(int position,
                                ralmevel.view.view.swipemenulist.SwipeMenu menu, int index) {
        // Fetches the row's AppInfoBean from the list view at the swiped position.
        AppInfoBean item = (AppInfoBean) navigation.mainPageList.getItemAtPosition(position);
        switch (index) {
            case 0:
                // 点击【置顶】／【取消置顶】
                item.top = !item.top;
                ItemCache.getInstance().put(item);
                navigation.navigationAdapter.notifyDataSetChanged();
                navigation.logMessages();
                break;

            case 1:
                // 点击【删除】
                item.hide = true;
                ItemCache.getInstance().put(item);
                navigation.navigationAdapter.notifyDataSetChanged();
                break;

            default:
                break;
        }
    }

}
