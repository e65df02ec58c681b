/*
 * Builds the swipe menu of a file list row: view type 2 gets no menu, any other type gets one
 * delete item 90 dp wide, with white 18-size title text.
 */
package ralmevel.view.fragment.fileshare;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import ralmevel.model.session.AppInfo;
import ralmevel.model.util.DisplayUtil;
import ralmevel.view.view.swipemenulist.SwipeMenu;
import ralmevel.view.view.swipemenulist.SwipeMenuCreator;
import ralmevel.view.view.swipemenulist.SwipeMenuItem;

class FileSwipeMenuCreator implements SwipeMenuCreator {

    final FragmentFileList fileList;
    
    FileSwipeMenuCreator(FragmentFileList fileList) {
        this.fileList = fileList;
    }
    
    @Override
    public void createMenu(SwipeMenu menu) {
        int viewType = menu.getViewType();
        // Rows of view type 2 are left without a menu, so they cannot be swiped to delete.
        if (viewType != 2) {
            SwipeMenuItem deleteItem = new SwipeMenuItem(AppInfo.getMainActivity());
            // This red stays only for view types other than 0 and 1; type 0 sets the same red
            // again below and type 1 replaces it with light grey.
            deleteItem.setBackground(new ColorDrawable(Color.rgb(0xFC, 0x3D, 0x39)));
            deleteItem.setWidth(DisplayUtil.dpToPx(AppInfo.getMainActivity(), 90));
            // The title text means delete.
            deleteItem.setTitle("删除");
            deleteItem.setTitleSize(18);
            deleteItem.setTitleColor(Color.WHITE);
            
            switch (viewType) {
            case 0:
                deleteItem.setBackground(new ColorDrawable(Color.rgb(0xFC, 0x3D, 0x39)));
                break;
            case 1:
                deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF1, 0xF1, 0xF1)));
                break;
            }
            menu.addMenuItem(deleteItem);
        }
    }
}
