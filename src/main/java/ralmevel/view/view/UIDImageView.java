/*
 * Shows a contact's avatar in an ImageView, choosing between a normal round image and a
 * desaturated round copy depending on whether the contact counts as online. setUid,
 * setUidWithFallback and displayLocalImage resolve an avatar name (through ContactLocalDb for a
 * uid) and read <name>.png or <name>.2.png from the .ralmevel folder under IdListUtil's root path,
 * falling back to the contact or contact_offline drawable. When a copy is missing, the latter two
 * call loadPortraitAsync, which starts an ImageLoadThread with an ImageHandler for this view.
 * makeRoundBitmap and makeGrayRoundBitmap produce the pair, and saveBitmapFile writes each into
 * IdListUtil's image directory under these two suffixes.
 */
package ralmevel.view.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.PorterDuff.Mode;
import android.graphics.PorterDuffXfermode;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.tencent.ralmevel.R;

import ralmevel.model.session.AppInfo;
import ralmevel.model.cache.ImageCache;
import ralmevel.model.database.ContactLocalDb;
import ralmevel.model.data.StaffNode;
import ralmevel.model.sp.AccountSP;
import ralmevel.model.util.IdListUtil;
import ralmevel.model.util.BitmapFileUtil;
import ralmevel.model.util.DebugUtil;
import ralmevel.model.util.Logger;
import ralmevel.model.util.NoticeUrlUtil;
import ralmevel.view.view.lock.FileUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

public class UIDImageView extends ImageView {

	/**
	 * Set by setUid and setUidWithFallback and returned by getUid.
	 */
	private int uid = 0;
	Bitmap cachedBitmap;
	public UIDImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public UIDImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public UIDImageView(Context context) {
		super(context);
	}

	/**
	 * When online is true the contact drawable is shown, otherwise contact_offline.
	 */
	private void showDefaultIcon(boolean online) {
		if (online) {
			this.setImageResource(R.drawable.contact);
		} else {
			this.setImageResource(R.drawable.contact_offline);
		}
	}
	
	/**
	 * Writes the bitmap as <imageName>.png in the .ralmevel folder via BitmapFileUtil, then
	 * rebuilds the round and gray copies from that file and shows the round one.
	 */
	public void saveAndShow(Bitmap bitmap, String imageName) {
		new BitmapFileUtil(null);
		File file = BitmapFileUtil.saveBitmap(IdListUtil.getRootPath() + "/.ralmevel", imageName+ ".png" , bitmap);
		
		showBitmapFile(file.getPath(), imageName);
	}

	public int getUid() {
		return uid;
	}

	/**
	 * Synchronized on the view. A node with status 4 is offline unless its type is 2. An avatar
	 * shorter than two characters gets the default icon; otherwise the gray file is used when
	 * offline and present, else the plain file. If the chosen file is missing, the view keeps its
	 * current image and nothing is fetched.
	 */
	public synchronized void setUid(int uid) {
		this.uid = uid;
		Logger.debugWithTag("resetUid", uid + "-->" + this);

		StaffNode node = ContactLocalDb.getStaffNode(uid);
		if (node == null) {
			showDefaultIcon(true);
		} else {
			boolean online = true;
			if (node.status == 4) {
				online = false;
			}
			if (node.type == 2) {
				online = true;
			}
			if (node.avatar == null || node.avatar.length() < 2) {
				showDefaultIcon(online);
			} else {
				String[] parts = node.avatar.split("@");
				String oid = null;
				if (parts != null && parts.length > 1) {
					oid = parts[0];
				}
				File file = new File(IdListUtil.getRootPath() + "/.ralmevel/"
						+ node.avatar + ".png");
				try {
					File grayFile = new File(IdListUtil.getRootPath() + "/.ralmevel/"
							+ node.avatar + ".2.png");
					if (!online && grayFile.exists()) {
						file = grayFile;
					}
					if (file.exists()) {
						setImageBitmap(BitmapFactory.decodeFile(file.getAbsolutePath()));
					}
				} catch (Exception e) {
					showDefaultIcon(online);
					e.printStackTrace();
				}
			}
		}
	}
	
	/**
	 * Unlike setUid, any type other than 1 counts as online here, and a name that is null, empty
	 * or "0" means there is no avatar.
	 */
	public void displayLocalImage(String imageName, int type, int status) {
		boolean online = true;
		boolean smallReady = false;
		boolean bigReady = false;
		
		if (status == 4) {
			online = false;
		}
		if (type != 1) {
			online = true;
		}
		
		if (imageName == null || imageName.isEmpty() || imageName.equals("0")) {
			showDefaultIcon(online);
		} else {
			// The text before the first "@" is the id passed to NoticeUrlUtil.toUrl; a name
			// without "@" leaves oid empty.
			String[] parts = imageName.split("@");
			String oid = "";
			if (parts != null && parts.length > 1) {
				oid = parts[0];
			}
			
			File file = new File(IdListUtil.getRootPath() + "/.ralmevel/"
					+ imageName + ".png");
			try {
				// smallReady is recorded even when the contact is offline, so that the fetch
				// decision covers both files.
				if (file.exists()) {
					smallReady = true;
					if (online) {
						setImageBitmap(BitmapFactory.decodeFile(file.getAbsolutePath()));
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			// desaturated copy, shown when offline
			file = new File(IdListUtil.getRootPath() + "/.ralmevel/"
					+ imageName + ".2.png");
			try {
				if (file.exists()) {
					bigReady = true;
					if (!online) {
						setImageBitmap(BitmapFactory.decodeFile(file.getAbsolutePath()));
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			// Fetches whenever either copy is missing, even if the other one is already shown.
			if (!bigReady || !smallReady) {
				loadPortraitAsync(NoticeUrlUtil.toUrl(oid),
						imageName);
			}
		}
	}
	
	/**
	 * Works like displayLocalImage but for a uid. If the contact is not in the local database, the
	 * portrait string stored in AccountSP under string_portrait is fetched instead, and that same
	 * string serves as the image name.
	 */
	public void setUidWithFallback(int uid) {
		this.uid = uid;

		StaffNode node = ContactLocalDb.getStaffNode(uid);
		if (node == null) {
			String imgUrl = AccountSP.instance.getString(
					"string_portrait", "");
			if (imgUrl == null || imgUrl.isEmpty()) {
					showDefaultIcon(true);
			} else {
				loadPortraitAsync(NoticeUrlUtil.toUrl(imgUrl), imgUrl);
			}
		} else {
			boolean online = true;
			boolean smallReady = false;
			boolean bigReady = false;
			if (node.status == 4) {
				online = false;
			}
			if (node.type != 1) {
				online = true;
			}
			if (node.avatar == null || node.avatar.length() < 2) {
				showDefaultIcon(online);
			} else {
				String[] parts = node.avatar.split("@");
				String oid = "";
				if (parts != null && parts.length > 1) {
					oid = parts[0];
				}
				File file = new File(IdListUtil.getRootPath() + "/.ralmevel/"
						+ node.avatar + ".png");
				try {
					if (file.exists()) {
						smallReady = true;
						if (online) {
							setImageBitmap(BitmapFactory.decodeFile(file.getAbsolutePath()));
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				
				
				file = new File(IdListUtil.getRootPath() + "/.ralmevel/"
						+ node.avatar + ".2.png");
				try {
					if (file.exists()) {
						bigReady = true;
						
						if (!online) {
							setImageBitmap(BitmapFactory.decodeFile(file.getAbsolutePath()));
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				
				if (!bigReady || !smallReady) {
					loadPortraitAsync(NoticeUrlUtil.toUrl(oid), node.avatar);
				}
			}
		}
	}
	
	/**
	 * Writes bmp as <avatar>.png into the image directory, creating the directories first; PNG is
	 * lossless, so the 75 quality argument has no effect. The view's image changes only when the
	 * uid is unknown, and then only to the default icon.
	 */
	public void saveUserPhoto(Bitmap bmp, int uid) {
		StaffNode node = ContactLocalDb.getStaffNode(uid);
		if (node == null) {
			showDefaultIcon(true);
		} else {
			String imageName = node.avatar;
			String imagePath = IdListUtil.getImageDir();
			File dir = new File(imagePath);
			dir.mkdirs();
			
			File file = new File(IdListUtil.getImageDir() + imageName + ".png");
			try {
				file.createNewFile();
				FileOutputStream out = new FileOutputStream(file);
				bmp.compress(Bitmap.CompressFormat.PNG, 75, out);
				out.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Each call starts a new thread; a null or empty url does nothing.
	 */
	public void loadPortraitAsync(String url, String imageName) {
		if (url != null && url.length() > 0) {
			ImageHandler rh = new ImageHandler(this);
			ImageLoadThread thread = new ImageLoadThread(
					this, url, imageName, rh);
			thread.start();
		}
	}

	private void showBitmapFile(String path, String imageName) {
		if (path != null && path.length() > 0) {
			Bitmap bitmap = this.decodeRoundedFile(path, imageName);
			setImageBitmap(bitmap);
		}
	}

	/**
	 * Returns the round bitmap, or null for a blank path or any failure. If the file doesn't
	 * decode, makeRoundBitmap returns null and saveBitmapFile throws, so nothing is written. The
	 * source and gray bitmaps are recycled, and the caller keeps the returned round one.
	 */
	private Bitmap decodeRoundedFile(String filePath, String imageName) {
		if (FileUtils.isBlank(filePath)) {
			return null;
		}

		Bitmap ret = null;

		try {
			InputStream inputStream = new FileInputStream(new File(filePath));
			Bitmap bmp = BitmapFactory.decodeStream(inputStream);
			inputStream.close();
			
			Bitmap roundBitmap = makeRoundBitmap(bmp);
			Bitmap grayBitmap = makeGrayRoundBitmap(roundBitmap);
			saveBitmapFile(roundBitmap, imageName + ".png");
			saveBitmapFile(grayBitmap, imageName + ".2.png");
			bmp.recycle();
			grayBitmap.recycle();
			ret = roundBitmap;
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return ret;
	}
	
	public void releaseBitmap() {
		if (cachedBitmap != null) {
			if (!cachedBitmap.isRecycled()) {
			}
		}
	}

	/**
	 * Same pipeline as decodeRoundedFile but reading from the URL's stream: both copies are saved
	 * and the round one is returned, or null for a blank URL or any error.
	 */
	final Bitmap downloadRoundedBitmap(String imageUrl, String imageName) {
		if (FileUtils.isBlank(imageUrl)) {
			return null;
		}
		
		Bitmap ret = null;
		try {
			URL url = new URL(imageUrl);
			URLConnection connection = url.openConnection();
			connection.connect();
			if (connection != null) {
				InputStream inputStream = connection.getInputStream();
				if (inputStream != null) {
					Bitmap bmp = BitmapFactory.decodeStream(inputStream);
					inputStream.close();
					Bitmap roundBitmap = makeRoundBitmap(bmp);
					Bitmap grayBitmap = makeGrayRoundBitmap(roundBitmap);
					
					saveBitmapFile(roundBitmap,
							imageName + ".png");
					saveBitmapFile(grayBitmap,
							imageName + ".2.png");
					bmp.recycle();
					grayBitmap.recycle();
					ret = roundBitmap;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return ret;
	}
	
	/**
	 * Keeps its own cache: the URL is hashed with ImageCache.hashKey into <thumbs cache
	 * dir>/<key>.0. A cached file that decodes is returned as is; otherwise the image is
	 * downloaded, rounded, written to that path as PNG and returned. It neither sets the view's
	 * image nor writes gray copies.
	 */
	public Bitmap loadNetworkPortrait(String url) {
		if (FileUtils.isBlank(url)) {
			return null;
		}
		
		Bitmap ret = null;
		try {
			String key = ImageCache.hashKey(url);
			String path = ImageCache.getCacheDir(AppInfo.application,
					"thumbs") + "/" + key + ".0";
			File file = new File(path);
			
			if (file.exists()) {
				InputStream inputStream = new FileInputStream(file);
				Bitmap bmp = BitmapFactory.decodeStream(inputStream);
				inputStream.close();
				if (bmp != null) {
					Logger.debugWithTag("getImageByNetwork", "loaded wx portrait from local");
					return bmp;
				}
			}
			
			Logger.debugWithTag("getImageByNetwork", "loaded wx portrait from url:" + url + ",imageName:");
			URL imageUrl = new URL(url);
			URLConnection connection = imageUrl.openConnection();
			connection.connect();
			InputStream inputStream = connection.getInputStream();
			if (inputStream != null) {
				Bitmap bmp = BitmapFactory.decodeStream(inputStream);
				inputStream.close();

				Bitmap roundBitmap = makeRoundBitmap(bmp);
				
				if (roundBitmap != null) {
					OutputStream stream = new FileOutputStream(file);
					try {
						roundBitmap.compress(Bitmap.CompressFormat.PNG, 90, stream);
					} finally {
						stream.close();
					}
				}
				
				ret = roundBitmap;
				
				bmp.recycle();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return ret;
	}

	/**
	 * Throws on a null bitmap so that the caller's catch block skips the rest of the pipeline; an
	 * existing file is overwritten.
	 */
	private void saveBitmapFile(Bitmap bmp, String name) throws IOException {
		Bitmap roundBitmap = bmp;
		if (roundBitmap == null) {
			throw new IOException("bitmap is null");
		}
		String imagePath = IdListUtil.getImageDir();
		File dir = new File(imagePath);
		dir.mkdirs();
		File roundFile = new File(IdListUtil.getImageDir() + name);
		if (!roundFile.exists()) {
			roundFile.createNewFile();
		}
		OutputStream stream = new FileOutputStream(roundFile);
		try {
			roundBitmap.compress(Bitmap.CompressFormat.PNG, 75, stream);
		} finally {
			stream.close();
		}
	}

	/**
	 * Pads the canvas by 4 px on each side so the 3 px ring is not clipped. A circle is filled,
	 * SRC_IN then keeps the photo only where the circle is opaque, and a light gray ring is
	 * stroked on top. Example: a 100x80 input gives a 108x88 bitmap with center (54,44) and radius
	 * 40.
	 */
	private Bitmap makeRoundBitmap(Bitmap bmp) {
		Bitmap ret = null;

		if (bmp != null) {
			if (DebugUtil.isDebug()) {
				Logger.infoWithTag("roundTransform",
						"alocated bytes:" + bmp.getAllocationByteCount());
			}
			
			int w = bmp.getWidth();
			int h = bmp.getHeight();
			int radius = Math.min(h / 2, w / 2);

			ret = Bitmap.createBitmap(w + 8, h + 8, Config.ARGB_8888);
			Paint p = new Paint();
			p.setAntiAlias(true);
			Canvas c = new Canvas(ret);
			// Starts fully transparent so that everything outside the circle stays clear.
			c.drawARGB(0, 0, 0, 0);
			p.setStyle(Style.FILL);
			c.drawCircle(w / 2 + 4, h / 2 + 4, radius, p);
			p.setXfermode(new PorterDuffXfermode(Mode.SRC_IN));
			c.drawBitmap(bmp, 4, 4, p);
			p.setXfermode(null);
			p.setStyle(Style.STROKE);
			p.setColor(Color.LTGRAY);
			p.setStrokeWidth(3);
			c.drawCircle(w / 2 + 4, h / 2 + 4, radius, p);
		}

		return ret;
	}

	/**
	 * Same steps as makeRoundBitmap, but a color matrix cuts saturation to 0.4 while the photo is
	 * drawn. The input is already a padded round bitmap, so the result grows by another 8 px in
	 * each dimension; for example, 108x88 becomes 116x96.
	 */
	private Bitmap makeGrayRoundBitmap(Bitmap bmp) {
		Bitmap ret = null;

		if (bmp != null) {
			int w = bmp.getWidth();
			int h = bmp.getHeight();
			int radius = Math.min(h / 2, w / 2);

			ret = Bitmap.createBitmap(w + 8, h + 8, Config.ARGB_8888);
			Paint p = new Paint();
			p.setAntiAlias(true);
			Canvas c = new Canvas(ret);
			c.drawARGB(0, 0, 0, 0);
			p.setStyle(Style.FILL);
			c.drawCircle(w / 2 + 4, h / 2 + 4, radius, p);
			ColorMatrix cm = new ColorMatrix();
			cm.setSaturation(0.4f);
			p.setColorFilter(new ColorMatrixColorFilter(cm));
			p.setXfermode(new PorterDuffXfermode(Mode.SRC_IN));
			c.drawBitmap(bmp, 4, 4, p);
			p.setXfermode(null);
			p.setStyle(Style.STROKE);
			p.setColor(Color.LTGRAY);
			p.setStrokeWidth(3);
			c.drawCircle(w / 2 + 4, h / 2 + 4, radius, p);
		}

		return ret;
	}
}
