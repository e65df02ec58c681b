/*
 * Supplies the pager's pages from a fixed list of PhotoViews, one per image URL of the owning
 * fragment. Each instantiateItem asks this adapter's ImageCache for the URL at that position and
 * sets whatever bitmap is already cached. A PreviewLoadCallback sets the image again when a
 * download finishes. The PhotoView itself is the page key, matched by identity in
 * isViewFromObject.
 */
package ralmevel.view.fragment.imageview;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;

import ralmevel.model.session.AppInfo;
import ralmevel.view.fragment.photopicker.PhotoView;

import java.util.ArrayList;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
class PreviewAdapter extends PagerAdapter {
	

	final FragmentImageView owner;
	ArrayList photoViews;
	private int count;
	private ImageCache imageCache;

	public PreviewAdapter(FragmentImageView owner,ArrayList photoViews) {
		super();
        this.owner=owner;
		this.photoViews = photoViews;
		// The count is fixed here; later changes to photoViews do not change getCount.
		this.count = (photoViews==null)?0:photoViews.size();
		imageCache = new ImageCache();
	}

	@Override
	public int getCount() {
		return count;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public int getItemPosition(Object object) {

		// POSITION_NONE makes every notifyDataSetChanged destroy and rebuild all pages.
		return POSITION_NONE;
	}

	/**
	 * 销毁position位置的界面
	 */
	@Override
	public void destroyItem(View container, int position, Object object) {
		// The zero check keeps the modulo from dividing by zero.
		if (count != 0)
			((ViewPager) container).removeView((View) photoViews.get(position
					% count));
	}

	/**
	 * 在指定位置创建View，同时加载数据
	 */
	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		
		Bitmap bitmap=imageCache.loadImage((String)(owner.imageUrls.get(position)),
				new PreviewLoadCallback(this,position,container));
		PhotoView phView = (PhotoView) this.photoViews.get(position);
		owner.currentPhoto=phView;
		
		ImageView phd = new PhotoView(AppInfo.mainActivity);
		
		phd = owner.currentPhoto;
		phd.setBackgroundColor(Color.BLACK);
		// On a cache miss the bitmap is null, so the page stays blank until the callback sets the
		// image.
		owner.currentPhoto.setImageBitmap(bitmap);
		owner.currentPhoto.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT));
		// Removing first avoids the exception addView throws for a view that already has a parent,
		// for example after the callback ran synchronously on a cache hit.
		container.removeView((View) this.photoViews.get(position));
		container.addView((View) this.photoViews.get(position));
		return this.photoViews.get(position);
	}

	@Override
	public void finishUpdate(View container) {

	}
}
