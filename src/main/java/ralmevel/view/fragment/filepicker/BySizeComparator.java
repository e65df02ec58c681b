/*
 * Orders entries of the same kind by size, passing the size difference to the helper, which turns
 * it into the comparison result.
 */
package ralmevel.view.fragment.filepicker;

class BySizeComparator extends FileSortComparator {
    final FileSortHelper helper3;
    BySizeComparator(FileSortHelper helper) {
        super(helper);
        helper3 = helper;
    }

    @Override
    public int compareByField(FileInfo2 b1, FileInfo2 b2) {
        return helper3.compareLong(b1.size - b2.size);
    }
}
