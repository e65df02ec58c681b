/*
 * Sorts by two keys: ownerId decides first, createTime only breaks ties, and a null compares
 * greater than any entry.
 */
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
    public int compare(Object o1, Object o2) {
        if (o1 == null) {
            return o2 == null ? 0 : 1;
        } else if (o2 == null) {
            return -1;
        }
        FileEntry file0 = (FileEntry) o1;
        FileEntry file1 = (FileEntry) o2;
        // Owners 3 and 5 give -1 whatever their times are. Only entries with the same owner reach
        // the time comparison below.
        if (file0.ownerId != file1.ownerId) {
            return file0.ownerId < file1.ownerId ? -1 : 1;
        }
        // The same owner and the same time give 0, so a stable sort keeps such entries in their
        // input order.
        return file0.createTime == file1.createTime ? 0 : (file0.createTime > file1.createTime ? -1 : 1);
    }
}
