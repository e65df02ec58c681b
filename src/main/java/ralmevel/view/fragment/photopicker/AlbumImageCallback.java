/*
 * Applies asynchronously loaded bitmaps to grid cells only while the ImageView's tag still equals
 * the key the load started with, and shows a placeholder background when no bitmap arrives.
 */
package ralmevel.view.fragment.photopicker;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.tencent.ralmevel.R;

import ralmevel.model.session.AppInfo;

class AlbumImageCallback implements ImageLoadCallback {
	final AlbumAdapter adapter;
	AlbumImageCallback(AlbumAdapter adapter) {
		this.adapter = adapter;
	}
	@Override
	public void onImageLoaded(ImageView iv, Bitmap btmp,
			Object... tag) {
		if (iv != null && btmp != null) {
			/* 由于异步回调，图片可能因为回收加载到错误的位置，重新确认tag */
			String cur_tag = (String)tag[0];
			if (cur_tag != null && cur_tag.equals((String)iv.getTag())) {
				iv.setBackgroundColor(AppInfo.mainActivity.getResources().getColor(R.color.transparent));
				iv.setImageBitmap(btmp);
			}
		}

		// This check runs whether or not the tag still matches.
		if (iv != null && btmp == null) {
			iv.setBackgroundResource(R.drawable.photopicker_no_pictures);
		}
	}
	
}
