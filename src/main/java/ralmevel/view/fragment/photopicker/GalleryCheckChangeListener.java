/*
 * Keeps SelectionHolder.sharedItems in step with the gallery checkbox for the photo at
 * gallery.currentPosition, capping the list at maxAllowCount and refreshing the send button after
 * each change.
 */
package ralmevel.view.fragment.photopicker;

import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.Toast;

import ralmevel.model.data.PendingTask;
import ralmevel.model.session.AppInfo;
import ralmevel.view.view.SelectionHolder;

/** 勾选状态改变的监听 */
class GalleryCheckChangeListener implements CompoundButton.OnCheckedChangeListener {
	final FragmentPhotoGallery gallery;
	GalleryCheckChangeListener(FragmentPhotoGallery gallery) {
		this.gallery = gallery;
	}
	
	@Override
	public void onCheckedChanged(CompoundButton cb, boolean checked) {
		CheckBox box = (CheckBox) cb;
		// Only checking is blocked at the limit. The setChecked(false) call re-enters this
		// listener with checked false, which runs the removal branch and updateSendButton.
		if (checked && SelectionHolder.sharedItems.size() >= gallery.maxAllowCount) {
			if (box != null)
				box.setChecked(false);
			Toast.makeText(AppInfo.mainActivity, "只能选择" + gallery.maxAllowCount + "张图片", 200).show();
		} else {
			if (!checked) {
				// Only the first entry whose localPath matches the current photo is removed.
				for (int i = 0; i < SelectionHolder.sharedItems.size(); i++) {
					if (((PendingTask) SelectionHolder.sharedItems.get(i)).localPath
							.equals(((PendingTask) gallery.photos.get(gallery.currentPosition)).localPath)) {
						SelectionHolder.sharedItems.remove(i);
						break;
					}
				}
			} else {
				// The current photo is added without checking whether an entry with the same path
				// is already present.
				SelectionHolder.sharedItems.add(gallery.photos.get(gallery.currentPosition));
			}
			gallery.updateSendButton();
		}
	}
}
