package ralmevel.view.fragment.photopicker;

import ralmevel.model.data.FileFilter;

import java.util.List;

/**
 * Told of the files picked for a web page's upload request (callbackId names that request).
 */
public interface AlbumPickCallback {
    void onFilesSelected(List files);

    List getSelectedFiles();

    int getCallbackId();

    FileFilter getFileFilter();
}
