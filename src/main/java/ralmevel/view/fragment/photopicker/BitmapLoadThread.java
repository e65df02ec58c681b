/*
 * Decodes one file off the main thread and stores the result in PhotoBitmapCache. It then posts a
 * LoadResultRunnable to AppInfo.mainHandler, so the callback runs on the UI thread with this
 * thread's ImageView, bitmap and tag.
 */
package ralmevel.view.fragment.photopicker;

import android.graphics.Bitmap;
import android.widget.ImageView;

import ralmevel.model.session.AppInfo;
import ralmevel.model.util.Logger;

class BitmapLoadThread extends Thread {
	final PhotoBitmapCache cache;
	Bitmap bitmap = null;
	final String path;
	final ImageLoadCallback callback;
	final ImageView imageView;
	final String callbackTag;
	BitmapLoadThread(PhotoBitmapCache memcache, String path, ImageLoadCallback callback, ImageView iv, String tag) {
		this.cache = memcache;
		this.path = path;
		this.callback = callback;
		this.imageView = iv;
		this.callbackTag = tag;
	}

	public void run() {
		try {
			// A failed decode is printed and ends the thread with no callback, so the ImageView
			// keeps the null bitmap that displayImage set.
			bitmap = cache.decodeFile(path);
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (bitmap == null) {
			return;
		}
		
		// Locking on the cache makes the check and the put one step with respect to other loader
		// threads that decode the same path.
		synchronized(cache) {
			/* 如果这个bitmap已经在缓存中了，用缓存中的，释放这个副本 */
			Bitmap btmp = cache.get(path);
			if (btmp != null) {
				Logger.infoWithTag("imageselect", "exist path: " + path);
				bitmap.recycle();
				bitmap = btmp;
			}
			else {
				cache.put(path, bitmap);
			}
		}

		// The result is posted rather than delivered directly because views may only be touched on
		// the main thread.
		if (callback != null) {
			//通过mainhandler在主线程回调UI更新
			AppInfo.mainHandler.post(new LoadResultRunnable(this));
		}
	}
}
