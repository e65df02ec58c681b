package ralmevel.view.fragment.fileshare;

import java.util.Comparator;

import ralmevel.model.data.FileEntry;

/**
 * Newest files first, by createTime; null header placeholders go last.
 */
class ByDateComparator implements Comparator {

    final FragmentFileList fileList;

    ByDateComparator(FragmentFileList fileList) {
        this.fileList = fileList;
    }

    @Override
    public int compare(Object obj0, Object obj1) {
        if (obj0 == null) {
            return obj1 == null ? 0 : 1;
        } else if (obj1 == null) {
            return -1;
        }
        long t0 = ((FileEntry) obj0).createTime;
        long t1 = ((FileEntry) obj1).createTime;
        return t0 == t1 ? 0 : (t0 > t1 ? -1 : 1);
    }
}
