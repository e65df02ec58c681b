/*
 * Click handler that switches the file list to owner order.
 */
package ralmevel.view.fragment.fileshare;

import android.view.View;

class SortByOwnerClickListener implements View.OnClickListener {
    
    final FragmentFileList fileList;
    
    SortByOwnerClickListener(FragmentFileList fileList) {
        this.fileList = fileList;
    }
    
    @Override
    public void onClick(View view) {
        fileList.sortType = FragmentFileList.FileSortType.ByOwner;
        fileList.updateSortTabs();
        // refreshItems runs before the adapter is notified, so the redraw uses the refreshed
        // items.
        fileList.refreshItems();
        fileList.adapter.notifyDataSetChanged();
    }
}
