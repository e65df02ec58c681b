package ralmevel.model.data;

import java.util.List;

/**
 * The content of a folder: its files (FileEntry) and sub-folders (FolderEntry).
 */
public class FileListData {

    public List files;

    public List folders;

    public FileListData(List files, List folders) {
        this.files = files;
        this.folders = folders;
    }
}
