package ralmevel.view.fragment.photopicker;

import android.view.View;

import ralmevel.model.data.PendingTask;
import ralmevel.model.session.AppInfo;
import ralmevel.view.view.SafeClickListener;
import ralmevel.view.view.SelectionHolder;

class GalleryClickListener extends SafeClickListener {
	final FragmentPhotoGallery gallery;
	GalleryClickListener(FragmentPhotoGallery gallery) {
		this.gallery = gallery;
	}
	
	@Override
	public void onSafeClick(View v) {
		if (gallery.backButton == v) {
			AppInfo.mainActivity.back();
		} else if (gallery.deleteButton == v) {
			// Removes the current photo's selection, found by path as updatePosition finds it, then
			// the same index from photos and photoViews, so those two lists must stay aligned.
			for (int i = 0; i < SelectionHolder.sharedItems.size(); i++) {
				if (((PendingTask) SelectionHolder.sharedItems.get(i)).localPath
						.equals(((PendingTask) gallery.photos.get(gallery.currentPosition)).localPath)) {
					SelectionHolder.sharedItems.remove(i);
					break;
				}
			}
			gallery.photos.remove(gallery.currentPosition);
			// With POSITION_NONE the pager rebuilds every page after notifyDataSetChanged.
			gallery.pager.removeAllViews();
			gallery.photoViews.remove(gallery.currentPosition);
			gallery.pagerAdapter.setItems(gallery.photoViews);
			gallery.updateSendButton();
			gallery.pagerAdapter.notifyDataSetChanged();
			// Leaves once the last selection is deleted.
			if (SelectionHolder.sharedItems.isEmpty()) {
				gallery.mainActivity.back();
			}
		} else if (gallery.sendButton == v) {
			AppInfo.mainActivity.back();
		}
	}
}
