/*
 * Receives a loaded bitmap, which may be null, together with the URL it was requested for.
 */
package ralmevel.view.fragment.imageview;

import android.graphics.Bitmap;

public interface ImageLoadCallback {

	void onImageLoaded(Bitmap bitmap, String url);

}
