/*
 * Sets a loaded folder cover only while the ImageView's tag still equals the request's key; unlike
 * AlbumImageCallback, it leaves the view as it was when no bitmap is given.
 */
package ralmevel.view.fragment.photopicker;

import android.graphics.Bitmap;
import android.widget.ImageView;

class FolderImageCallback implements ImageLoadCallback {
	final FolderAdapter adapter;
	FolderImageCallback(FolderAdapter adapter) {
		this.adapter = adapter;
	}
	
	@Override
	public void onImageLoaded(ImageView iv, Bitmap btmp,
			Object... tag) {
		if (iv != null && btmp != null) {
			String cur_tag = (String)tag[0];
			if (cur_tag != null && cur_tag.equals((String)iv.getTag())) {
				iv.setImageBitmap(btmp);
			}
		}
	}
	
}
