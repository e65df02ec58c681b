/*
 * Routes clicks on FragmentAlbum's confirm, preview and back buttons and on its album label or
 * panel. Confirm and back both call recycle and then leave through AppInfo.mainActivity.back, and
 * they differ in how they treat SelectionHolder.sharedItems. The label and the panel toggle the
 * folder list, depending on whether the list's tag is set.
 */
package ralmevel.view.fragment.photopicker;

import android.view.View;

import java.util.List;

import ralmevel.model.data.PendingTask;
import ralmevel.model.session.AppInfo;
import ralmevel.model.util.ImageBrowser;
import ralmevel.model.util.ListUtil;
import ralmevel.view.view.SafeClickListener;
import ralmevel.view.view.SelectionHolder;

class AlbumClickListener extends SafeClickListener {
	final FragmentAlbum album;
	
	AlbumClickListener(FragmentAlbum album) {
		this.album = album;
	}
	
	@Override
	public void onSafeClick(View view) {
		if (album.confirmButton == view) {
			if (!ListUtil.isEmpty(SelectionHolder.sharedItems)) {
				for (PendingTask task : (List<PendingTask>) SelectionHolder.sharedItems) {
					// Every shared item is marked selected here, so a later back press keeps it
					// rather than pruning it.
					task.selected = true;
				}
			}
			album.recycle();
			AppInfo.mainActivity.back();
			// The listener is handed the shared list after the fragment has already been left.
			if (album.pickerData != null)
				album.pickerData.onPhotosSelected(SelectionHolder.sharedItems);
		} else if (album.previewButton == view) {
			if (SelectionHolder.sharedItems.size() > 0 ){
				ImageBrowser.show(AppInfo.mainActivity, SelectionHolder.sharedItems, 0, true, album.maxCount);
			}
		} else if (album.backButton == view) {
			if (!ListUtil.isEmpty(SelectionHolder.sharedItems)) {
				// The loop walks backwards so removals do not shift indices not yet visited. Items
				// not marked selected are dropped, so [a (selected), b, c] becomes [a].
				for (int i = SelectionHolder.sharedItems.size() - 1; i >= 0 ; --i) {
					if (!((PendingTask) SelectionHolder.sharedItems.get(i)).selected) {
						SelectionHolder.sharedItems.remove(i);
					}
				}
			}

			album.recycle();
			AppInfo.mainActivity.back();
		} else if (album.albumLabel == view || album.albumPanel == view) {
			// A non-null tag on folderList is taken to mean the list is open.
			if (album.folderList.getTag() != null) {
				album.hideAlbumList();
			}
			else {
				album.showAlbumList();
			}
		}
	}
}
