package ralmevel.view.fragment.fileshare;

import ralmevel.controller.mgr.BaseManager;
import ralmevel.model.data.FolderEntry;
import ralmevel.model.session.AppInfo;
import ralmevel.view.view.DocNoticeListener;

class FolderSelectCallback implements DocNoticeListener {

    final FragmentFileList fileList;
    
    FolderSelectCallback(FragmentFileList fileList) {
        this.fileList = fileList;
    }
    
    @Override
    public void onDocEdited(FolderEntry selectFolder) {
        // Copies into the existing folder rather than replacing it, so every holder of that
        // object sees the new folder. Then stores it and goes back.
        fileList.folder.copyFrom(selectFolder);
        BaseManager.getFileShareManager().updateFolder(fileList.folder);
        AppInfo.getMainActivity().back(fileList.folder);
    }

    @Override
    public void onDocAdded(FolderEntry folder) {
        // this page only edits a folder
    }
}
