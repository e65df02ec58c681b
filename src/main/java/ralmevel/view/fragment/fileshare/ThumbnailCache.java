/*
 * Supplies small thumbnails for file entries, backed by an LRU memory cache keyed by entry id.
 * showIcon uses a registered icon for the file's extension when one exists. Otherwise loadIcon
 * shows a cached bitmap, or a default drawable while an IconLoadThread is started with an
 * IconCallback for the view. loadBitmap tries the entry's cachePath, then its path, then downloads
 * from its url. A downloaded thumbnail is saved and its cache path recorded through BaseManager.
 * Every decode samples the image down by powers of two until both sides are 80 pixels or less.
 */
package ralmevel.view.fragment.fileshare;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.util.LruCache;
import android.widget.ImageView;

import com.tencent.ralmevel.R;

import ralmevel.controller.mgr.BaseManager;
import ralmevel.model.data.FileEntry;
import ralmevel.model.util.IdListUtil;
import ralmevel.model.util.BitmapFileUtil;
import ralmevel.model.util.NoticeUrlUtil;
import ralmevel.view.view.lock.FileUtils;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

public class ThumbnailCache {
	/**
	 * Lies inside the file-share directory and is created when the single instance is built.
	 */
	private static final String iconDir = IdListUtil.getRootPath() + "/.ralmevel/fileshare/imageicon";
	LruCache memoryCache;
	private static ThumbnailCache instance;

	private ThumbnailCache() {
		memoryCache = new BitmapLruCache(this, 50);
		ensureIconDir();
	}
	
	public Bitmap getBitmap(String id){
		return (Bitmap) memoryCache.get(id);
	}

	public static ThumbnailCache getInstance() {
		if (instance == null) {
			instance = new ThumbnailCache();
		}
		return instance;
	}

	public void showIcon(FileEntry entry, ImageView view) {
		// A registered icon for the extension takes precedence, so no bitmap is loaded for those
		// types.
		Integer defaultResId = FileUtils.getRegisteredIcon(BitmapFileUtil.getFileExt(entry.name));
		if(defaultResId != null){
			view.setImageResource(defaultResId);
		}else{
			loadIcon(entry,view);
		}
	}
	
	private void loadIcon(FileEntry entry,ImageView view) {
		Bitmap bitmap = (Bitmap) memoryCache.get(entry.id);
		if (bitmap != null) {
			view.setImageBitmap(bitmap);
		} else {
			// The default drawable stays in place until the background load's callback replaces
			// it.
			view.setImageResource(R.drawable.file_icon_default);
			IconCallback callback = new IconCallback(this,entry,view);
			new IconLoadThread(this,entry,callback).start();
		}
	}

	private Bitmap loadBitmap(FileEntry entry) {
		Bitmap bitmap = decodeLocal(entry);
		if (bitmap == null) {
			bitmap = downloadBitmap(entry);
		}
		return bitmap;
	}

	/**
	 * An IOException on cachePath, such as a missing file, falls through to path. Any exception on
	 * path yields null.
	 */
	private Bitmap decodeLocal(FileEntry entry) {
		Bitmap bitmap = null;
		try {
			try {
				bitmap = decodeFile(entry.cachePath);
			} catch (IOException e) {
				e.printStackTrace();
			}
			if (bitmap == null) {
				bitmap = decodeFile(entry.path);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bitmap;
	}

	/**
	 * Returns null without a network call when url is blank. Any failure while fetching, saving or
	 * recording is logged, and whatever bitmap was decoded is returned.
	 */
	private Bitmap downloadBitmap(FileEntry entry) {
		Bitmap bitmap = null;
		if (!FileUtils.isBlank(entry.url)) {
			try {
				String url = NoticeUrlUtil.buildDownloadUrl(entry.url);
				URL myFileUrl = new URL(url);  
				URLConnection conn = myFileUrl.openConnection();
				conn.connect();
				InputStream is = conn.getInputStream();
				try {
					bitmap = decodeStream(is);
				} finally {
					is.close();
				}
				entry.setIconDir(iconDir);
				// cachePath is read only after setIconDir has been called with the icon directory.
				saveBitmap(bitmap,entry.cachePath);
				BaseManager.getInstance().saveCachePath(entry.id, entry.cachePath);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return bitmap;
	}

	/**
	 * The stream is copied fully into memory because it must be read twice: once for bounds, once
	 * for pixels. A 500x300 image gives scale 3 (500 becomes 62 and 300 becomes 37), so
	 * inSampleSize is 8.
	 */
	private Bitmap decodeStream(InputStream inputStream) throws IOException {
		 ByteArrayOutputStream baos = new ByteArrayOutputStream();
		 byte[] buf = new byte[1024];
		 int len=0;
		 while((len=inputStream.read(buf))> (-1)){
			   baos.write(buf, 0, len);
		 }
		 baos.flush();
		byte[] temp= baos.toByteArray();
		InputStream bis =new ByteArrayInputStream(temp);
		InputStream bis1 =new ByteArrayInputStream(temp);
		BufferedInputStream bis2 = new BufferedInputStream(bis);
		BitmapFactory.Options ops = new BitmapFactory.Options();
		ops.inJustDecodeBounds = true;
		ops.inPreferredConfig = Bitmap.Config.ARGB_4444;
		ops.inPurgeable = true;
		BitmapFactory.decodeStream(bis2, null, ops);
		bis2.close();
		BufferedInputStream bis3 = new BufferedInputStream(bis1);
		int scale = 0;
		while ((ops.outWidth >> scale > 80)
				|| (ops.outHeight >> scale > 80)) {
			scale++;
		}
		ops.inSampleSize = (int) Math.pow(2.0D, scale);
		ops.inJustDecodeBounds = false;
		Bitmap bitmap = BitmapFactory.decodeStream(bis3, null, ops);
		bis3.close();
		bis.close();
		bis1.close();
		baos.close();
		return bitmap;
	}

	/**
	 * Opens the file twice, first for bounds and then for the sampled decode. A blank path returns
	 * null.
	 */
	private Bitmap decodeFile(String path) throws IOException {
		BufferedInputStream bis;
		if (!FileUtils.isBlank(path)) {
			bis = new BufferedInputStream(new FileInputStream(new File(
					path)));
			BitmapFactory.Options ops = new BitmapFactory.Options();
			ops.inJustDecodeBounds = true;
			ops.inPreferredConfig = Bitmap.Config.ARGB_4444;
			ops.inPurgeable = true;
			BitmapFactory.decodeStream(bis, null, ops);
			bis.close();
			BufferedInputStream bis1 = new BufferedInputStream(
					new FileInputStream(new File(path)));
			int scale = 0;
			while ((ops.outWidth >> scale > 80)
					|| (ops.outHeight >> scale > 80)) {
				scale++;
			}
			ops.inSampleSize = (int) Math.pow(2.0D, scale);
			ops.inJustDecodeBounds = false;
			Bitmap bitmap = BitmapFactory.decodeStream(bis1, null, ops);
			bis1.close();
			return bitmap;
		}
		return null;
	}

	/**
	 * Overwrites any existing file at path with full-quality PNG data.
	 */
	private void saveBitmap(Bitmap bitmap, String path) throws IOException {
        File photo=new File(path); 
        if(!photo.exists()){
            photo.createNewFile();
        }
        FileOutputStream fos= new FileOutputStream(photo); 
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos); 
        fos.flush(); 
        fos.close(); 
	}
	
	private void ensureIconDir() {
		File file = new File(iconDir);
		if (!file.exists()) {
			file.mkdirs();
		}
	}
}
