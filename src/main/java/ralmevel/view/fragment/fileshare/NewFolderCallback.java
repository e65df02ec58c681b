/*
 * Receives the result of the new-folder page: an added folder is saved through the file-share
 * manager and handed back to the main activity, while edits are ignored.
 */
package ralmevel.view.fragment.fileshare;

import ralmevel.controller.mgr.BaseManager;
import ralmevel.model.data.FolderEntry;
import ralmevel.model.session.AppInfo;
import ralmevel.view.view.DocNoticeListener;

class NewFolderCallback implements DocNoticeListener {
	final NewFolderClickListener parent;

	NewFolderCallback(NewFolderClickListener parent) {
		super();

		this.parent = parent;
	}

	@Override
	public void onDocAdded(FolderEntry folder) {
		BaseManager.getFileShareManager().addFolder(folder);
		AppInfo.getMainActivity().back(folder);
	}

	@Override
	public void onDocEdited(FolderEntry folder) {
		// this page only adds a folder
	}
}
