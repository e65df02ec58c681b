/*
 * Orders file entries by name, with null entries after all others.
 */
package ralmevel.view.fragment.fileshare;

import java.util.Comparator;

import ralmevel.model.data.FileEntry;

class FileNameComparator implements Comparator {

    final FragmentFileList fileList;
    
    FileNameComparator(FragmentFileList fileList) {
        this.fileList = fileList;
    }
    
    @Override
    public int compare(Object o1, Object o2) {
        return compareByName((FileEntry)o1, (FileEntry)o2);
    }
    
    public int compareByName(FileEntry file0, FileEntry file1) {
        if (file0 == null) {
            // Two nulls compare equal; a single null sorts last.
            return file1 == null ? 0 : 1;
        } else if (file1 == null) {
            return -1;
        } else {
            // String.compareTo compares UTF-16 code units, so case matters and capitals sort
            // before lowercase letters.
            return file0.fileName.compareTo(file1.fileName);
        }
    }
}
