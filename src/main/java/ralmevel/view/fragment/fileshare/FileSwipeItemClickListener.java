/*
 * Handles taps on a list row's swipe menu; for the delete item on a file the user may access, it
 * asks for confirmation before deleting.
 */
package ralmevel.view.fragment.fileshare;

import ralmevel.model.data.FileEntry;
import ralmevel.view.view.swipemenulist.SwipeMenu;
import ralmevel.view.view.swipemenulist.SwipeMenuItemClickListener;

class FileSwipeItemClickListener implements SwipeMenuItemClickListener {

    final FragmentFileList fileList;
    
    FileSwipeItemClickListener(FragmentFileList fileList) {
        this.fileList = fileList;
    }
    
    @Override
    public void onMenuItemClick(int position, SwipeMenu menu, int index) {
        FileEntry file = (FileEntry)fileList.listView.getItemAtPosition(position);
        // A file that fails canAccess gets no action, whichever item is tapped.
        if (file.canAccess()) {
            switch (index) {
            // Index 0 is the delete item added by FileSwipeMenuCreator; other indexes do nothing.
            case 0:
                // The dialog title and message ask the user to confirm a deletion that cannot be
                // undone.
                fileList.showConfirmDialog("删除文件", "删除文件不可恢复，你确认要删除当前文件吗？",
                        null, null, new DeleteConfirmCallback(this, position, file));
                break;
            }
        }
    }
}
