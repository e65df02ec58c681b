/*
 * Orders entries of the same kind by extension, ignoring case, and breaks ties by base name, also
 * ignoring case.
 */
package ralmevel.view.fragment.filepicker;

import ralmevel.model.util.FileUtil2;

class ByTypeComparator extends FileSortComparator {
    final FileSortHelper helper5;
    ByTypeComparator(FileSortHelper helper) {
        super(helper);
        helper5 = helper;
    }

    @Override
    public int compareByField(FileInfo2 b1, FileInfo2 b2) {
        // A nonzero extension comparison is final, so base names never reorder entries whose
        // extensions differ.
        int extDiff = FileUtil2.getExtension(b1.name).compareToIgnoreCase(FileUtil2.getExtension(b2.name));
        // same extension: fall back to the base name
        if (0 == extDiff) {
            return FileUtil2.getBaseName(b1.name).compareToIgnoreCase(FileUtil2.getBaseName(b2.name));
        }
        return extDiff;
    }
}
