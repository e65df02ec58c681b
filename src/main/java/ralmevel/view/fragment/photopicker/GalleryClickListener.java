package ralmevel.view.fragment.photopicker;

import android.view.View;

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
			// Removes by the same index from items, photos and photoViews, so the lists must stay
			// aligned.
			SelectionHolder.sharedItems.remove(gallery.currentPosition);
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
