/*
 * Click handler that switches the file list to date order.
 */
package ralmevel.view.fragment.fileshare;

import android.view.View;

class SortByDateClickListener implements View.OnClickListener {
    
    final FragmentFileList fileList;
    
    SortByDateClickListener(FragmentFileList fileList) {
        this.fileList = fileList;
    }
    
    @Override
    public void onClick(View view) {
        fileList.sortType = FragmentFileList.FileSortType.ByDate;
        fileList.updateSortTabs();
        // refreshItems runs before the adapter is notified, so the redraw uses the refreshed
        // items.
        fileList.refreshItems();
        fileList.adapter.notifyDataSetChanged();
    }
}
