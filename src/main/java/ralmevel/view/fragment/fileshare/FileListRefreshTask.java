/*
 * Task that reloads the fragment's folder and then updates the sort tabs' visibility, in that
 * order.
 */
package ralmevel.view.fragment.fileshare;

class FileListRefreshTask implements Runnable {

    final FragmentFileList fileList;
    
    FileListRefreshTask(FragmentFileList fileList) {
        this.fileList = fileList;
    }
    
    @Override
    public void run() {
        fileList.loadFolder();
        fileList.updateSortTabVisibility();
    }
}
