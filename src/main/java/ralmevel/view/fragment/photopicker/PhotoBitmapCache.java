/*
 * Keeps decoded photo thumbnails in one process-wide LRU cache bounded by total bitmap bytes, and
 * loads missing ones on background threads. displayImage is the entry point: it picks the path to
 * load and answers from the cache synchronously when it can. Otherwise it clears the view and
 * starts a BitmapLoadThread, which decodes through decodeFile, stores the result and reports back
 * on the main thread. decodeFile downsamples by a power of two until neither side exceeds 300
 * pixels.
 */
package ralmevel.view.fragment.photopicker;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.LruCache;
import android.widget.ImageView;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;

import ralmevel.model.util.FileUtil2;
import ralmevel.model.util.Logger;

public class PhotoBitmapCache extends LruCache<String, Bitmap> {
	public final String tag = getClass().getSimpleName();
	/**
	 * The budget is 4 MiB counted in bytes, because sizeOf returns getByteCount. A 300×225
	 * thumbnail decoded as RGB_565 takes 135,000 bytes, so about 31 such thumbnails fit.
	 */
	private static int maxCacheSize = 1024 * 1024 * 4;	
	private static PhotoBitmapCache instance = null;
	
	private PhotoBitmapCache(int size) {
		super(size);
	}

	public static PhotoBitmapCache getInstance() {
		// Created lazily on first use.
		if (instance == null) {
			instance = new PhotoBitmapCache(maxCacheSize);
		}
		
		return instance;
	}
	
    @Override
    protected void entryRemoved(boolean evicted, String key, Bitmap oldValue,
    		Bitmap newValue) {
    	logEntryRemoved(evicted, key, oldValue, newValue);
    }
    
    @Override
    protected int sizeOf(String key, Bitmap value) {
    	return sizeOfBitmap(key, value);
    }

	protected void logEntryRemoved(boolean evicted, String key, Bitmap oldValue,
			Bitmap newValue) {
		if (oldValue != null) {
			// Runs for evictions, explicit removals and replacements alike; size() here is the
			// total after the entry has left.
			Logger.infoWithTag("imageselect", "bitmap recycle, currsize: " + this.size());
		}
		else {
			Logger.infoWithTag("imageselect", "oldvalue == null, key: " + key);
		}
		super.entryRemoved(evicted, key, oldValue, newValue);
	}
	
	
	protected int sizeOfBitmap(String key, Bitmap value) {
		// Counts bytes rather than entries, so the LruCache limit is a byte limit.
		return value.getByteCount();
	}

	public void clearCache() {
		evictAll();
	}
	
	public void displayImage(ImageView imageView, String path, String file_key, ImageLoadCallback callback) {
		// Either argument may be empty, but not both.
		if (TextUtils.isEmpty(path) && TextUtils.isEmpty(file_key)) {
			return;
		}
		
		// An invalid local path falls back to file_key. Both adapters pass the same localPath for
		// both arguments, so in their calls the fallback restores the same string.
		if (!TextUtils.isEmpty(path) && FileUtil2.isValidPath(path) == false) {
			path = "";
		}
		
		/* 本地路径不可用时，使用key值作为路径 */
		if (TextUtils.isEmpty(path) && !TextUtils.isEmpty(file_key)) {
			path = file_key;
		}

		if (TextUtils.isEmpty(path)) {
			return;
		}
		
		// The lookup uses the resolved path, while the callback receives file_key as its tag.
		Bitmap bitmap = get(path);
		if (bitmap != null) {
			// On a cache hit the callback runs synchronously on the caller's thread, before
			// setImageBitmap.
			if (callback != null) {
				callback.onImageLoaded(imageView, bitmap, file_key);
			}
			
			imageView.setImageBitmap(bitmap);
		}
		else {
			// The view is cleared first so a recycled view does not show its previous image while
			// loading. Each miss starts its own thread; two misses on one path decode twice, and
			// BitmapLoadThread keeps only one copy in the cache.
			imageView.setImageBitmap(null);
			new BitmapLoadThread(this, path, callback, imageView, file_key).start();
		}
	}
	
	public Bitmap decodeFile(String path) throws Exception {
		BufferedInputStream is = new BufferedInputStream(new FileInputStream(new File(path)));
		BitmapFactory.Options o = new BitmapFactory.Options();
		// This first pass reads only the dimensions and decodes no pixels.
		o.inJustDecodeBounds = true;
		o.inPreferredConfig=Bitmap.Config.RGB_565;
		o.inPurgeable = true;
		BitmapFactory.decodeStream(is, null, o);
		// The stream is closed and reopened below because the bounds pass has consumed it.
		is.close();

		is = new BufferedInputStream(new FileInputStream(new File(path)));
		int scale = 0;

		int maxPixels = 300;
		// The loop finds the smallest power-of-two shrink that brings both sides to 300 or less. A
		// 4000×3000 photo needs scale 4 (250×187), so inSampleSize is 16.
		while ((o.outWidth >> scale) > maxPixels || (o.outHeight >> scale) > maxPixels) {
			scale++;
		}

		o.inSampleSize = (int) Math.pow(2, scale);
		o.inJustDecodeBounds = false;
		// BitmapFactory returns null when the file cannot be decoded, and BitmapLoadThread then
		// stops.
		Bitmap b = BitmapFactory.decodeStream(is, null, o);
		is.close();
		return b;
	}
    
}
