package ralmevel.model.util;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ByteArrayOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import ralmevel.model.session.AppInfo;
import ralmevel.view.view.lock.FileUtils;

/**
 * Saves bitmaps to files and uploads files (images, portraits) to the server over HTTP. Each
 * upload runs on its own thread; its result reaches the ResultCallback on the main thread, keyed
 * by the local path of the file.
 */
public class BitmapFileUtil {

	private static final String BOUNDARY = "----ralmevel-upload";

	private final ResultCallback callback;

	public BitmapFileUtil(ResultCallback callback) {
		this.callback = callback;
	}

	/** Writes bitmap as PNG to dir/name (creating dir); returns the file, or null on failure. */
	public static File saveBitmap(String dir, String name, Bitmap bitmap) {
		File folder = new File(dir);
		if (!folder.exists())
			folder.mkdirs();
		File file = new File(folder, name);
		return saveBitmap(file, bitmap) ? file : null;
	}

	/** Writes bitmap as PNG to file. */
	public static boolean saveBitmap(File file, Bitmap bitmap) {
		if (bitmap == null)
			return false;
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(file);
			return bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		} catch (IOException e) {
			Logger.warn("BitmapFileUtil", "save failed: " + e);
			return false;
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
				}
			}
		}
	}

	/** Writes data, when it is a byte[] (such as FragmentClipPhoto's clip), to name in the cache dir; its path, else null. */
	public static String saveBytes(Object data, String name) {
		if (!(data instanceof byte[]))
			return null;
		File file = new File(AppInfo.application.getCacheDir(), name);
		try {
			FileOutputStream out = new FileOutputStream(file);
			try {
				out.write((byte[]) data);
			} finally {
				out.close();
			}
			return file.getAbsolutePath();
		} catch (IOException e) {
			Logger.warn("BitmapFileUtil", "save failed: " + e);
			return null;
		}
	}

	/**
	 * A copy of the image scaled to at most about 800 px a side, as JPEG in the image cache; the
	 * file itself when it cannot be decoded or written.
	 */
	public static File compress(File file) {
		Bitmap bitmap = null;
		try {
			bitmap = BitmapLoader.loadScaledBitmap(file);
		} catch (Throwable e) {
			Logger.warn("BitmapFileUtil", "decode failed: " + e);
		}
		if (bitmap == null)
			return file;
		File out = new File(IdListUtil.getImageCacheDir(), "c_" + Md5Utils.md5(file.getAbsolutePath()) + ".jpg");
		FileOutputStream stream = null;
		try {
			stream = new FileOutputStream(out);
			if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream))
				return file;
		} catch (IOException e) {
			return file;
		} finally {
			bitmap.recycle();
			if (stream != null) {
				try {
					stream.close();
				} catch (IOException e) {
				}
			}
		}
		return out;
	}

	/**
	 * For an image, a thumbnail (at most 250 px a side) written to the image cache, and its path;
	 * "" for other files or when it cannot be made.
	 */
	public static String getThumbPath(String path) {
		if (StringUtils.isEmpty(path) || !FileUtils.isImageFileName(path))
			return "";
		File thumb = new File(IdListUtil.getImageCacheDir(), "t_" + Md5Utils.md5(path) + ".jpg");
		if (thumb.exists())
			return thumb.getAbsolutePath();
		Bitmap bitmap = null;
		FileOutputStream out = null;
		try {
			bitmap = BitmapLoader.loadThumbnail(path);
			if (bitmap == null)
				return "";
			out = new FileOutputStream(thumb);
			bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
			return thumb.getAbsolutePath();
		} catch (Throwable e) {
			return "";
		} finally {
			if (bitmap != null)
				bitmap.recycle();
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
				}
			}
		}
	}

	/** The last part of a path. */
	public static String getFileName(String path) {
		if (path == null)
			return "";
		return path.substring(path.lastIndexOf(File.separatorChar) + 1);
	}

	/** The extension without the dot, "" when there is none. */
	public static String getFileExt(String name) {
		return FileUtil2.getExtension(name);
	}

	/** The file path behind a file: or content: Uri, or null. */
	public static String uriToPath(Uri uri, Context context) {
		if (uri == null)
			return null;
		if ("file".equals(uri.getScheme()) || uri.getScheme() == null)
			return uri.getPath();
		Cursor cursor = null;
		try {
			cursor = context.getContentResolver().query(uri, new String[] { MediaStore.Images.Media.DATA }, null,
					null, null);
			if (cursor != null && cursor.moveToFirst())
				return cursor.getString(0);
		} catch (Exception e) {
			Logger.warn("BitmapFileUtil", "uri lookup failed: " + e);
		} finally {
			if (cursor != null)
				cursor.close();
		}
		return null;
	}

	/** Saves the portrait of user uid as dir/uid.png and uploads it as that user's portrait. */
	public void saveAvatar(Bitmap bitmap, String dir, int uid, String name) {
		File file = saveBitmap(dir, uid + ".png", bitmap);
		if (file == null) {
			deliverError(0, "save failed: " + name, dir + File.separator + uid + ".png");
			return;
		}
		send(file, NoticeUrlUtil.buildPortraitUploadUrl(uid));
	}

	/** Uploads an image of the given type into the server folder fPath (may be empty). */
	public void upload(File file, int type, String fPath) {
		String url = NoticeUrlUtil.buildImageUploadUrl(type, 0);
		if (!StringUtils.isEmpty(fPath))
			url = url + "&fpath=" + NoticeUrlUtil.encode(fPath);
		send(file, url);
	}

	/** Uploads a file of the given type for app appId. */
	public void upload(File file, int type, int appId) {
		send(file, NoticeUrlUtil.buildImageUploadUrl(type, appId));
	}

	private void send(final File file, final String url) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				post(file, url);
			}
		}, "upload").start();
	}

	/** One multipart POST with the file as part "file"; the reply text goes to onUploadResult. */
	void post(File file, String url) {
		final String path = file.getAbsolutePath();
		HttpURLConnection con = null;
		try {
			con = (HttpURLConnection) new URL(url).openConnection();
			con.setDoInput(true);
			con.setDoOutput(true);
			con.setUseCaches(false);
			con.setConnectTimeout(10000);
			con.setRequestMethod("POST");
			con.setRequestProperty("Charset", "UTF-8");
			con.setRequestProperty("Content-Type", "multipart/form-data;boundary=" + BOUNDARY);
			DataOutputStream out = new DataOutputStream(con.getOutputStream());
			out.writeBytes("--" + BOUNDARY + "\r\n");
			out.write(("Content-Disposition: form-data; name=\"file\"; filename=\"" + file.getName() + "\"\r\n")
					.getBytes("UTF-8"));
			out.writeBytes("Content-Type: application/octet-stream\r\n\r\n");
			final int total = (int) file.length();
			int sent = 0;
			InputStream in = new FileInputStream(file);
			byte[] buf = new byte[10 * 1024];
			int n;
			try {
				while ((n = in.read(buf)) != -1) {
					out.write(buf, 0, n);
					sent += n;
					deliverProgress(sent, total, path);
				}
			} finally {
				in.close();
			}
			out.writeBytes("\r\n--" + BOUNDARY + "--\r\n");
			out.flush();
			out.close();
			int status = con.getResponseCode();
			if (status != HttpURLConnection.HTTP_OK) {
				deliverError(status, con.getResponseMessage(), path);
				return;
			}
			InputStream is = con.getInputStream();
			ByteArrayOutputStream reply = new ByteArrayOutputStream();
			while ((n = is.read(buf)) != -1)
				reply.write(buf, 0, n);
			is.close();
			final String response = reply.toString("UTF-8").trim();
			AppInfo.mainHandler.post(new Runnable() {
				@Override
				public void run() {
					if (callback != null)
						callback.onUploadResult(response, path);
				}
			});
		} catch (IOException e) {
			deliverError(0, String.valueOf(e.getMessage()), path);
		} finally {
			if (con != null)
				con.disconnect();
		}
	}

	private void deliverProgress(final int sent, final int total, final String path) {
		AppInfo.mainHandler.post(new Runnable() {
			@Override
			public void run() {
				if (callback != null)
					callback.onUploadProgress(sent, total, path);
			}
		});
	}

	private void deliverError(final int status, final String message, final String path) {
		AppInfo.mainHandler.post(new Runnable() {
			@Override
			public void run() {
				if (callback != null)
					callback.onUploadError(status, message, path);
			}
		});
	}
}
