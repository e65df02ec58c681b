/*
 * Background thread that downloads one URL, records the result in the cache's soft-reference map
 * and then posts the bitmap to the handler.
 */
package ralmevel.view.fragment.imageview;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

import java.lang.ref.SoftReference;

class LoadThread extends Thread {

	final ImageCache cache;
	final Handler handler;
	final String url;

	LoadThread(ImageCache cache, String url, Handler handler) {
		super();
		this.cache = cache;
		this.url = url;
		this.handler = handler;
	}

	@Override
	public void run() {
		Bitmap resultBitmap = cache.downloadBitmap(url);

		// A failed download stores a reference to null, which loadImage treats as a miss, so the
		// next request downloads again.
		cache.softCache.put(url, new SoftReference(resultBitmap));

		Message message = handler.obtainMessage(0, resultBitmap);
		handler.sendMessage(message);

	}
}
