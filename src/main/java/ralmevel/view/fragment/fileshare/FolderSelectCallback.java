package ralmevel.view.fragment.fileshare;

import ralmevel.controller.mgr.BaseManager;
import ralmevel.model.data.FolderEntry;
import ralmevel.model.session.AppInfo;
import ralmevel.view.view.ItemSelectListener;

class FolderSelectCallback extends ItemSelectListener {

    final FragmentFileList fileList;
    
    FolderSelectCallback(FragmentFileList fileList) {
        this.fileList = fileList;
    }
    
    @Override
    public void onFolderSelected(FolderEntry selectFolder) {
        // Copies into the existing folderInfo rather than replacing it, so every holder of that
        // object sees the new folder. Then loads it and goes back.
        fileList.folderInfo.copyFrom(selectFolder);
        BaseManager.getFileShareManager().loadFolder(fileList.folderInfo);
        AppInfo.getMainActivity().back(fileList.folderInfo);
    }
}
