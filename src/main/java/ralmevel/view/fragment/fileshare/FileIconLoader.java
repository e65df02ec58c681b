/*
 * Shows a file's icon in an ImageView: extensions with a built-in drawable get it at once, others
 * get a thumbnail loaded on a background thread and kept in a 50-entry LRU cache keyed by localId.
 * A load tries the file's local and download paths before fetching a thumbnail from its URL key,
 * saving a fetched one as PNG under cacheDir and recording that path with the file-share manager.
 * Both decoders read bounds first, then decode with a power-of-two sample size so neither side
 * exceeds 80 pixels. IconLoadThread does the load and IconLoadHandler puts the result in the cache
 * and the view.
 */
package ralmevel.view.fragment.fileshare;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.util.LruCache;
import android.widget.ImageView;

import com.tencent.ralmevel.R;

import ralmevel.controller.mgr.BaseManager;
import ralmevel.model.data.FileEntry;
import ralmevel.model.util.FileUtil2;
import ralmevel.model.util.ListHelper;
import ralmevel.view.view.lock.StringUtils;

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

public class FileIconLoader {
    private static FileIconLoader instance;
    /**
     * Computed once when the class loads; thumbnails fetched from the network are saved under this
     * directory.
     */
    final private static String cacheDir = Environment.getExternalStorageDirectory().getPath() + "/.ralmevel/fileshare/imageicon";
    
    /**
     * Shared with IconLoadHandler, which locks on it while it checks and fills it; keys are file
     * localIds.
     */
    LruCache cache;
    
    private FileIconLoader() {
        // 50 is an entry count, as each bitmap counts as one entry.
        cache = new FileIconCache(this, 50);
        createCacheDir();
    }
    
    /**
     * Created lazily on the first call; building it also makes sure the cache directory exists.
     */
    public static FileIconLoader getInstance() {
        if (instance == null) {
            instance = new FileIconLoader();
        }
        return instance;
    }
    
    /**
     * The cached thumbnail of the file with this localId, or null.
     */
    public Bitmap getBitmap(String localId) {
        return (Bitmap) cache.get(localId);
    }

    public void showIcon(FileEntry file, ImageView iconView) {
        // A null result means the extension has no built-in icon, and only then is a thumbnail
        // looked up.
        Integer iconResId = StringUtils.getIconResId(FileUtil2.getExtension(file.fileName));
        if (iconResId != null) {
            iconView.setImageResource(iconResId);
        } else {
            showIconAsync(file, iconView);
        }
    }
    
    private void showIconAsync(FileEntry file, ImageView iconView) {
        Bitmap bitmap = (Bitmap)cache.get(file.localId);
        if (bitmap != null) {
            iconView.setImageBitmap(bitmap);
        } else {
            // The default icon stays until the thread delivers; each cache miss starts its own
            // thread, so two fast requests for one file can both load, and the handler keeps only
            // the first bitmap.
            iconView.setImageResource(R.drawable.file_icon_default);
            Handler handler = new IconLoadHandler(this, file, iconView);
            Thread loadThread = new IconLoadThread(this, file, handler);
            loadThread.start();
        }
    }
    
    Bitmap loadBitmap(FileEntry file) {
        Bitmap bitmap = null;
        
        // Local paths go first so a thumbnail already on the device needs no network request.
        bitmap = loadLocalBitmap(file);
        if (bitmap == null) {
            bitmap = loadRemoteBitmap(file);
        }
        
        return bitmap;
    }
    
    /**
     * The cached thumbnail path is tried before the original file path; a missing first file falls
     * through to the second. Any other exception yields null so the remote load can run.
     */
    private Bitmap loadLocalBitmap(FileEntry file) {
        Bitmap bitmap = null;
        try {
            // The inner catch takes a missing or unreadable localPath, so downloadPath is still
            // tried; the outer catch covers the second attempt.
            try {
                bitmap = decodeFile(file.localPath);
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (bitmap == null) {
                bitmap = decodeFile(file.downloadPath);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        return bitmap;
    }
    
    private Bitmap loadRemoteBitmap(FileEntry file) {
        Bitmap bitmap = null;
        // A file with no URL key yields null without any network request.
        if (!StringUtils.isEmpty(file.urlPathKey)) {
            try {
                String urlStr = ListHelper.toThumbUrl(file.urlPathKey);
                URL fileUrl = new URL(urlStr);
                URLConnection connection = fileUrl.openConnection();
                connection.connect();
                InputStream is = connection.getInputStream();
                try {
                    bitmap = decodeStream(is);
                } finally {
                    is.close();
                }
    
                // The fetched thumbnail is saved and its path recorded for the localId, so a later
                // load finds it locally; a failure here is caught, but the decoded bitmap is still
                // returned.
                file.setDownloadPath(cacheDir);
                saveBitmap(bitmap, file.downloadPath);
                BaseManager.getFileShareManager().updateFileLocalPath(file.localId, file.downloadPath);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        
        return bitmap;
    }
    
    private Bitmap decodeStream(InputStream stream) throws IOException {
        // The whole stream is buffered because decoding takes two passes and a network stream can
        // be read only once.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        byte[] buf = new byte[1024];
        int len = 0;
        while ((len = stream.read(buf)) > -1) {
            baos.write(buf, 0, len);
        }
        baos.flush();
        byte[] byteArr = baos.toByteArray();
        
        //inStream1用于inJustDecodeBounds
        InputStream inStream1 = new ByteArrayInputStream(byteArr);
        InputStream inStream2 = new ByteArrayInputStream(byteArr);
        BufferedInputStream bis = new BufferedInputStream(inStream1);
        
		BitmapFactory.Options opt = new BitmapFactory.Options();
		// This pass fills only outWidth and outHeight and allocates no pixels.
		opt.inJustDecodeBounds = true;
		opt.inPreferredConfig = Bitmap.Config.ARGB_4444; // 默认是Bitmap.Config.ARGB_8888
        opt.inPurgeable = true;// 允许可清除
		BitmapFactory.decodeStream(bis, null, opt);
		bis.close();
		
		bis = new BufferedInputStream(inStream2);
		// 计算采样率，使宽高都不超过80
		int i = 0;
        // For 500x300: i=3 gives 62 and 37, both at most 80, so the sample size is 8; if the
        // bounds could not be read, outWidth stays -1 and i stays 0.
        while (true) {
            if ((opt.outWidth >> i <= 80) && (opt.outHeight >> i <= 80)) {
                break;
            }
            i++;
        }
		opt.inSampleSize = (int)Math.pow(2.0D, i);
		opt.inJustDecodeBounds = false;
		Bitmap bitmap = BitmapFactory.decodeStream(bis, null, opt);
		bis.close();
		
		inStream1.close();
		inStream2.close();
		baos.close();
		
		return bitmap;
    }
    
    private Bitmap decodeFile(String filePath) throws IOException {
        Bitmap bitmap = null;
        InputStream inStream;
        // An empty path yields null; a missing file throws FileNotFoundException to the caller.
        if (!StringUtils.isEmpty(filePath)) {
            inStream = new BufferedInputStream(new FileInputStream(new File(filePath)));
			BitmapFactory.Options opts = new BitmapFactory.Options();
			opts.inJustDecodeBounds = true;
			opts.inPreferredConfig = Bitmap.Config.ARGB_4444; // 默认是Bitmap.Config.ARGB_8888
			opts.inPurgeable = true;// 允许可清除
			BitmapFactory.decodeStream(inStream, null, opts);
			inStream.close();
			// The file is opened again because the bounds pass used up the first stream.
			inStream = new BufferedInputStream(new FileInputStream(new File(filePath)));
			// 计算采样率，使宽高都不超过80
			int i = 0;
            while (true) {
                if ((opts.outWidth >> i <= 80) && (opts.outHeight >> i <= 80)) {
                    break;
                }
                i++;
            }
			opts.inSampleSize = (int) Math.pow(2.0D, i);
			opts.inJustDecodeBounds = false;
			bitmap = BitmapFactory.decodeStream(inStream, null, opts);
			inStream.close();
        }
        return bitmap;
    }
    
    private void saveBitmap(Bitmap bitmap, String filePath) throws IOException {
        File file = new File(filePath);
        if (!file.exists()) {
            file.createNewFile();
        }
        FileOutputStream fos = new FileOutputStream(file);
        // PNG is lossless, so the quality argument has no effect.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
        fos.flush();
        fos.close();
    }
    
    private void createCacheDir() {
        File cacheDirFile = new File(cacheDir);
        if (!cacheDirFile.exists()) {
            // mkdir creates only the last path segment, so the parent directories must already
            // exist.
            cacheDirFile.mkdir();
        }
    }
}
