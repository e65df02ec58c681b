/*
 * Enforces FragmentAlbum's maxCount and keeps SelectionHolder.sharedItems in step with grid
 * checkbox taps, then refreshes the confirm button.
 */
package ralmevel.view.fragment.photopicker;

import android.widget.CheckBox;
import android.widget.Toast;

import ralmevel.model.data.PendingTask;
import ralmevel.model.session.AppInfo;
import ralmevel.view.view.SelectionHolder;

class AlbumCheckCallback implements CheckChangeCallback {
	final FragmentAlbum album;
	
	AlbumCheckCallback(FragmentAlbum album) {
		this.album = album;
	}
	
	@Override
	public void onItemChecked(CheckBox cb, int position,
			boolean checked) {
		// Once the shared list holds maxCount items, the tapped box is forced unchecked. The toast
		// appears only when access$3900 returns false for the tapped photo.
		if (SelectionHolder.sharedItems.size() >= album.maxCount) {
			cb.setChecked(false);
			if (!FragmentAlbum.access$3900(album, (PendingTask) album.photos.get(position))) {
				Toast.makeText(AppInfo.mainActivity, "只能选择" + album.maxCount + "张图片", Toast.LENGTH_SHORT).show();
			}
		}
		else {
			if (checked) {
				SelectionHolder.sharedItems.add(album.photos.get(position));
			}
			else {
				// Removal goes through FragmentAlbum.removeFromList rather than List.remove.
				album.removeFromList((PendingTask) album.photos.get(position), SelectionHolder.sharedItems);
			}
			album.updateConfirmButton();
		}
	}
	
}
