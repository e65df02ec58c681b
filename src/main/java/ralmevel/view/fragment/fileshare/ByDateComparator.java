/*
 * Orders file entries by creation time, newest first, and sorts null entries after every real
 * entry.
 */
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
    public int compare(Object o1, Object o2) {
        if (o1 == null) {
            return o2 == null ? 0 : 1;
        } else if (o2 == null) {
            return -1;
        }
        long t0 = ((FileEntry) o1).createTime;
        long t1 = ((FileEntry) o2).createTime;
        // Explicit comparison avoids any overflow from subtraction: the times 200 and 100 give -1,
        // which puts 200 first.
        return t0 == t1 ? 0 : (t0 > t1 ? -1 : 1);
    }
}
