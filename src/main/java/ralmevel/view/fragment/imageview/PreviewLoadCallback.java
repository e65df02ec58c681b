/*
 * Puts a loaded bitmap into the PhotoView at its page position and re-adds that view to the pager
 * container captured when the page was created. It runs synchronously on a cache hit, or later on
 * the LoadHandler's thread, and makes that view the owner's currentPhoto.
 */
package ralmevel.view.fragment.imageview;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;

import ralmevel.model.session.AppInfo;
import ralmevel.view.fragment.photopicker.PhotoView;

class PreviewLoadCallback implements ImageLoadCallback {
	final int position;
	final ViewGroup container;
	final PreviewAdapter adapter;

	PreviewLoadCallback(PreviewAdapter adapter, int position,
			ViewGroup container) {
		super();
		this.adapter = adapter;
		this.position = position;
		this.container = container;
	}

	@Override
	public void onImageLoaded(Bitmap bitmap, String url) {
		PhotoView l = (PhotoView) adapter.photoViews.get(position);
		adapter.owner.currentPhoto = l;

		ImageView phd = new PhotoView(AppInfo.mainActivity);

		phd = adapter.owner.currentPhoto;
		phd.setBackgroundColor(Color.BLACK);
		adapter.owner.currentPhoto.setImageBitmap(bitmap);
		adapter.owner.currentPhoto.setLayoutParams(new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		// Removing before adding keeps addView from failing while the view is still attached.
		container.removeView((View) adapter.photoViews.get(position));
		container.addView((View) adapter.photoViews.get(position));

	}
}
