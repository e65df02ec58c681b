package ralmevel.view.view;

import ralmevel.model.data.FolderEntry;

/**
 * Told by EsWebView when the page added or edited a shared folder.
 */
public interface DocNoticeListener {
    void onDocAdded(FolderEntry folder);

    void onDocEdited(FolderEntry folder);
}
