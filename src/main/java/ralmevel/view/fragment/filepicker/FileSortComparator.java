/*
 * Base for the picker's sorts: it keeps folders and files apart, using the helper's ascending
 * flag, and leaves entries of the same kind to each subclass's compareByField.
 */
package ralmevel.view.fragment.filepicker;

import java.util.Comparator;

abstract class FileSortComparator implements Comparator {
    final FileSortHelper helper;
    FileSortComparator(FileSortHelper helper) {
        this.helper = helper;
    }

    /**
     * Comparator is used raw here, so both arguments arrive as Object and must be FileInfo2, or
     * the cast throws.
     */
    @Override
    public int compare(Object o1, Object o2) {
        return compareEntries((FileInfo2) o1, (FileInfo2) o2);
    }

    public int compareEntries(FileInfo2 b1, FileInfo2 b2) {
        // entries of the same kind are compared by field, otherwise folders and files are separated
        if (b1.isFolder == b2.isFolder) {
            return compareByField(b1, b2);
        } else if (helper.ascending){
            // When ascending, a folder compares greater than a file, so files come first;
            // descending puts folders first.
            return b1.isFolder ? 1 : -1;
        } else {
            return b1.isFolder ? -1 : 1;
        }
    }

    protected abstract int compareByField(FileInfo2 b1, FileInfo2 b2);
}
