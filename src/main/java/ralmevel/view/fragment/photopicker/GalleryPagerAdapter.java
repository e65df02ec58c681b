/*
 * Supplies prebuilt ImageViews to the gallery ViewPager and fills each with its photo's thumbnail
 * when the page is instantiated. The count is cached in the constructor and in setItems, so a
 * changed list shows only after setItems and notifyDataSetChanged.
 */
package ralmevel.view.fragment.photopicker;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import java.util.ArrayList;

import ralmevel.model.data.PendingTask;

/** 图片展示的ViewPager数据适配器 */
class GalleryPagerAdapter extends PagerAdapter {
	final FragmentPhotoGallery gallery;
	private ArrayList items;
	/**
	 * Cached size; getCount does not read the list.
	 */
	private int count;

	public GalleryPagerAdapter(FragmentPhotoGallery gallery, ArrayList items) {
		this.gallery = gallery;
		this.items = items;
		this.count = items == null ? 0 : items.size();
	}

	public void setItems(ArrayList items) {
		this.items = items;
		this.count = items == null ? 0 : items.size();
	}

	@Override
	public int getCount() {
		return count;
	}

	@Override
	public int getItemPosition(Object object) {
		// Returning POSITION_NONE for every page makes notifyDataSetChanged rebuild all pages,
		// which the delete handler relies on after removing a photo.
		return POSITION_NONE;
	}

	@Override
	public boolean isViewFromObject(View v, Object obj) {
		return v == obj;
	}

	@Override
	public void finishUpdate(View container) {
	}

	@Override
	public void destroyItem(View container, int position, Object obj) {
		// With an empty list there is nothing to remove.
		if (count == 0) {
			return;
		}

		ImageView iv = (ImageView) obj;
		iv.destroyDrawingCache();
		((ViewPager) container).removeView(iv);
	}

	@Override
	public Object instantiateItem(View container, int position) {
		try {
			// Pages and photos must share indices, so page i shows the thumbnail of photos[i]. Any
			// exception from the cast, the thumbnail or addView is swallowed, and the item is
			// still returned.
			ImageView iv = (ImageView) items.get(position);
			iv.setImageBitmap(((PendingTask) gallery.photos.get(position)).loadThumbnail());
			((ViewPager) container).addView(iv, 0);
		} catch (Exception e) {
		}
		// Returning the view itself matches the identity check in isViewFromObject.
		return items.get(position);
	}
}
