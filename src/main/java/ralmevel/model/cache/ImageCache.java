package ralmevel.model.cache;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.LruCache;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import ralmevel.model.util.Md5Utils;

/**
 * A two-level bitmap cache: a memory cache holding a share (setScale) of the heap, and files
 * named hashKey(key) + ".0" in a folder of the app's cache dir, written in compressFormat at
 * quality.
 */
public class ImageCache {

	public Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;

	public int quality = 70;

	private final File diskDir;

	private LruCache<String, Bitmap> memoryCache;

	public ImageCache(Context context, String uniqueName) {
		diskDir = getCacheDir(context, uniqueName);
		if (!diskDir.exists())
			diskDir.mkdirs();
		setScale(0.1f);
	}

	/** The memory cache gets this share of the heap (0.05 to 0.8); its entries are dropped. */
	public void setScale(float scale) {
		float share = Math.max(0.05f, Math.min(0.8f, scale));
		int kb = Math.round(share * Runtime.getRuntime().maxMemory() / 1024);
		memoryCache = new LruCache<String, Bitmap>(kb) {
			@Override
			protected int sizeOf(String key, Bitmap bitmap) {
				return Math.max(1, bitmap.getRowBytes() * bitmap.getHeight() / 1024);
			}
		};
	}

	public void addBitmap(String key, Bitmap bitmap) {
		if (key == null || bitmap == null)
			return;
		memoryCache.put(key, bitmap);
		File file = new File(diskDir, hashKey(key) + ".0");
		OutputStream out = null;
		try {
			out = new FileOutputStream(file);
			bitmap.compress(compressFormat, quality, out);
		} catch (IOException e) {
			file.delete();
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
				}
			}
		}
	}

	/** From memory, else from disk (then kept in memory); null when absent. */
	public Bitmap getBitmap(String key) {
		if (key == null)
			return null;
		Bitmap bitmap = memoryCache.get(key);
		if (bitmap != null)
			return bitmap;
		File file = new File(diskDir, hashKey(key) + ".0");
		if (!file.exists())
			return null;
		InputStream in = null;
		try {
			in = new FileInputStream(file);
			bitmap = BitmapFactory.decodeStream(in);
		} catch (IOException e) {
			return null;
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
				}
			}
		}
		if (bitmap != null)
			memoryCache.put(key, bitmap);
		return bitmap;
	}

	/** The md5 hex of key, used as file name. */
	public static String hashKey(String key) {
		return Md5Utils.md5(key);
	}

	/** The folder uniqueName in the app's external cache dir, or its internal one. */
	public static File getCacheDir(Context context, String uniqueName) {
		File base = context.getExternalCacheDir();
		if (base == null)
			base = context.getCacheDir();
		return new File(base, uniqueName);
	}
}
