/*
 * Orders entries of the same kind by modification time, newest first.
 */
package ralmevel.view.fragment.filepicker;

class ByTimeDescComparator extends FileSortComparator {
    final FileSortHelper helper4;
    ByTimeDescComparator(FileSortHelper helper) {
        super(helper);
        helper4 = helper;
    }

    @Override
    public int compareByField(FileInfo2 b1, FileInfo2 b2) {
        // Subtracting b1's time from b2's reverses the usual order, so the later time sorts
        // earlier.
        return helper4.compareLong(b2.modifiedTime - b1.modifiedTime);
    }
}
