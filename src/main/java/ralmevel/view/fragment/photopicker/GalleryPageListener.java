/*
 * Forwards page changes from the gallery ViewPager to FragmentPhotoGallery.access$3900 with the
 * newly selected position; scroll callbacks do nothing.
 */
package ralmevel.view.fragment.photopicker;

import android.support.v4.view.ViewPager;

class GalleryPageListener implements ViewPager.OnPageChangeListener {
	final FragmentPhotoGallery gallery;
	GalleryPageListener(FragmentPhotoGallery gallery) {
		this.gallery = gallery;
	}
	
	@Override
	public void onPageScrollStateChanged(int position) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {
		
	}

	@Override
	public void onPageSelected(int position) {
		FragmentPhotoGallery.access$3900(gallery, position);
	}
}
