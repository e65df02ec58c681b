/*
 * Orders two entries of the same kind by name, alphabetically and ignoring case, for the file
 * picker's sort.
 */
package ralmevel.view.fragment.filepicker;

class ByNameComparator extends FileSortComparator {
    final FileSortHelper helper2;
    ByNameComparator(FileSortHelper helper) {
        super(helper);
        helper2 = helper;
    }

    @Override
    public int compareByField(FileInfo2 b1, FileInfo2 b2) {
        return b1.name.compareToIgnoreCase(b2.name);
    }
}
