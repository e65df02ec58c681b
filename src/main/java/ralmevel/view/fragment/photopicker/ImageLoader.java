/*
 * Loads pictures from an http(s) URL or a file path on a pool of two threads shared by every
 * loader, decodes them scaled down toward the requested size, and posts them to the main thread.
 * display() tags the view with the URL first, and a posted result is applied only if that tag
 * still matches, so a recycled view keeps its newest picture. Futures are collected in pending so
 * that cancelAll can interrupt them.
 */
package ralmevel.view.fragment.photopicker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.ImageView;

import ralmevel.model.cache.ImageCache;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Shows pictures given by URL (or local path) in ImageViews: the loading image at once, then the
 * picture, fetched and scaled down to about width x height off the main thread. With the cache
 * enabled, pictures are kept in and taken from the ImageCache. A view reused for another URL
 * before its picture arrives keeps the newer one.
 */
public class ImageLoader {

	private static final ExecutorService executor = Executors.newFixedThreadPool(2);

	private final int width;
	private final int height;
	private final ImageCache cache;
	/**
	 * The handler is bound to the main looper, so results reach views on the UI thread whichever
	 * worker posts them.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final List<Future<?>> pending = new ArrayList<Future<?>>();
	private int loadingImage;
	private boolean cacheEnabled = true;

	private ImageLoader(Context context, int width, int height, ImageCache cache) {
		this.width = width;
		this.height = height;
		this.cache = cache;
	}

	public static ImageLoader create(Context context, int width, int height, ImageCache cache) {
		return new ImageLoader(context, width, height, cache);
	}

	public void setLoadingImage(int resId) {
		this.loadingImage = resId;
	}

	public void setCacheEnabled(boolean enabled) {
		this.cacheEnabled = enabled;
	}

	public void display(final String url, final ImageView view) {
		// The tag is set before any early return, so the latest call always claims the view.
		view.setTag(url);
		if (cacheEnabled && cache != null && !TextUtils.isEmpty(url)) {
			Bitmap cached = cache.getBitmap(url);
			if (cached != null) {
				view.setImageBitmap(cached);
				return;
			}
		}
		if (loadingImage != 0) {
			view.setImageResource(loadingImage);
		}
		// An empty URL leaves the loading image, if any, in place and starts no load.
		if (TextUtils.isEmpty(url)) {
			return;
		}
		synchronized (pending) {
			pending.add(executor.submit(new Runnable() {
				@Override
				public void run() {
					final Bitmap bitmap = load(url);
					if (bitmap == null) {
						return;
					}
					if (cacheEnabled && cache != null) {
						cache.addBitmap(url, bitmap);
					}
					handler.post(new Runnable() {
						@Override
						public void run() {
							// If display() was called on this view again with another URL, this
							// result is dropped.
							if (url.equals(view.getTag())) {
								view.setImageBitmap(bitmap);
							}
						}
					});
				}
			}));
		}
	}

	/** Stops the loads not yet done; their views keep the loading image. */
	public void cancelAll() {
		synchronized (pending) {
			for (Future<?> f : pending) {
				f.cancel(true);
			}
			pending.clear();
		}
		// This also removes results that were already posted but not yet applied, since their
		// futures may have finished.
		handler.removeCallbacksAndMessages(null);
	}

	private Bitmap load(String url) {
		InputStream in = null;
		try {
			if (url.startsWith("http://") || url.startsWith("https://")) {
				HttpURLConnection con = (HttpURLConnection) new URL(url).openConnection();
				con.setConnectTimeout(10000);
				con.setReadTimeout(10000);
				in = con.getInputStream();
			} else {
				in = new FileInputStream(new File(url));
			}
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			int n;
			while ((n = in.read(buffer)) != -1) {
				out.write(buffer, 0, n);
			}
			byte[] data = out.toByteArray();
			BitmapFactory.Options ops = new BitmapFactory.Options();
			// The first pass reads only the picture's size, without allocating pixels.
			ops.inJustDecodeBounds = true;
			BitmapFactory.decodeByteArray(data, 0, data.length, ops);
			int sample = 1;
			// The sample doubles while halving once more still covers the target. For 4000x3000
			// toward 500x400, the sample goes to 2 (2000x1500) and then 4 (1000x750); 8 would give
			// 375 rows, under 400, so 4 is kept. A size of 0 keeps the full picture.
			while (width > 0 && height > 0 && ops.outWidth / (sample * 2) >= width
					&& ops.outHeight / (sample * 2) >= height) {
				sample *= 2;
			}
			ops.inJustDecodeBounds = false;
			ops.inSampleSize = sample;
			return BitmapFactory.decodeByteArray(data, 0, data.length, ops);
		} catch (IOException e) {
			// A failed read yields null, and display() then leaves the view as it was.
			return null;
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
				}
			}
		}
	}
}
