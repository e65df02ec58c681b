/*
 * Receives a loaded bitmap for an ImageView, with the request's file key as the first extra
 * argument.
 */
package ralmevel.view.fragment.photopicker;

import android.graphics.Bitmap;
import android.widget.ImageView;

public interface ImageLoadCallback {
	public void onImageLoaded(ImageView iv, Bitmap btmp, Object... tag);
}
