/*
 * Delivers a downloaded bitmap from LoadThread to its callback. The no-argument Handler
 * constructor binds it to the looper of the thread that created it, so the callback runs on that
 * thread.
 */
package ralmevel.view.fragment.imageview;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

class LoadHandler extends Handler {
	final ImageCache cache;
	final ImageLoadCallback callback;
	final String url;

	LoadHandler(ImageCache cache, ImageLoadCallback callback,
			String url) {
		super();
		this.cache = cache;
		this.callback = callback;
		this.url = url;
	}

	@Override
	public void handleMessage(Message message) {

		// Only obj is read and what is ignored; obj is null when the download failed.
		Bitmap bitmap = (Bitmap) message.obj;
		this.callback.onImageLoaded(bitmap, url);
	}
}
