/*
 * Orders file entries by size from largest to smallest, with a null first argument after others.
 */
package ralmevel.view.fragment.fileshare;

import java.util.Comparator;

import ralmevel.model.data.FileEntry;

class FileSizeComparator implements Comparator {

    final FragmentFileList fileList;
    
    FileSizeComparator(FragmentFileList fileList) {
        this.fileList = fileList;
    }
    
    @Override
    public int compare(Object o1, Object o2) {
        return compareBySize((FileEntry)o1, (FileEntry)o2);
    }
    
    public int compareBySize(FileEntry file0, FileEntry file1) {
        // Stays -1 only when both are non-null and file0 is larger, which puts larger files first:
        // sizes 10 and 5 give -1, 5 and 10 give 1.
        int compareResult = -1;
        if (file0 == null) {
            // A null file0 always gives 1, even when file1 is also null.
            compareResult = 1;
        } else if (file1 == null) {
            compareResult = -1;
        } else if (file0.fileSize == file1.fileSize) {
            compareResult = 0;
        } else if (file0.fileSize - file1.fileSize <= 0) {
            compareResult = 1;
        }
        
        return compareResult;
    }
}
