package ralmevel.view.fragment.fileshare;

import java.util.Comparator;

import ralmevel.model.data.FileEntry;

/**
 * Groups files by owner (ascending ownerId), newest first within one owner; null header
 * placeholders go last.
 */
class ByOwnerComparator implements Comparator {

    final FragmentFileList fileList;

    ByOwnerComparator(FragmentFileList fileList) {
        this.fileList = fileList;
    }

    @Override
    public int compare(Object obj0, Object obj1) {
        if (obj0 == null) {
            return obj1 == null ? 0 : 1;
        } else if (obj1 == null) {
            return -1;
        }
        FileEntry file0 = (FileEntry) obj0;
        FileEntry file1 = (FileEntry) obj1;
        if (file0.ownerId != file1.ownerId) {
            return file0.ownerId < file1.ownerId ? -1 : 1;
        }
        return file0.createTime == file1.createTime ? 0 : (file0.createTime > file1.createTime ? -1 : 1);
    }
}
