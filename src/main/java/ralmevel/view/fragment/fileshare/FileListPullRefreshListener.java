/*
 * Pull-to-refresh handler that reloads the listing of the shown folder, with the fragment getting
 * the result; loading more does nothing.
 */
package ralmevel.view.fragment.fileshare;

import ralmevel.controller.mgr.BaseManager;
import ralmevel.view.view.pullrefresh.PullRefreshListener;
import ralmevel.view.view.pullrefresh.PullToRefreshBase;

class FileListPullRefreshListener implements PullRefreshListener {

    final FragmentFileList fileList;
    
    FileListPullRefreshListener(FragmentFileList fileList) {
        this.fileList = fileList;
    }
    
    @Override
    public void onRefresh(PullToRefreshBase view) {
        // Read at refresh time, so a folder changed since the listener was made is the one
        // reloaded.
        long fileDir = fileList.folder.fileId;
        BaseManager.getFileShareManager().loadFileList(fileDir, fileList);
    }

    @Override
    public void onLoadMore(PullToRefreshBase view) {
    }
}
