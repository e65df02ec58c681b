package ralmevel.model.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * File name helpers.
 */
public class FileUtil2 {

    /**
     * The text after the last dot, without the dot: "a.tar.gz" gives "gz", a name with no dot "".
     */
    public static String getExtension(String fileName) {
        int extIndex = fileName.lastIndexOf('.');
        return (extIndex != -1) ? fileName.substring(extIndex + 1) : "";
    }

    /**
     * The name before the last dot: "a.tar.gz" gives "a.tar", a name with no dot itself.
     */
    public static String getBaseName(String fileName) {
        int extIndex = fileName.lastIndexOf('.');
        return (extIndex != -1) ? fileName.substring(0, extIndex) : fileName;
    }

    /** An existing file at this path. */
    public static boolean isValidPath(String path) {
        return path != null && new File(path).isFile();
    }

    public static boolean rename(String from, String to) {
        return new File(from).renameTo(new File(to));
    }

    public static boolean deleteFile(String path) {
        return new File(path).delete();
    }

    public static File saveBitmap(String dir, String name, Bitmap bitmap) {
        return BitmapFileUtil.saveBitmap(dir, name, bitmap);
    }

    public static String getPathFromUri(Context context, Uri uri) {
        return BitmapFileUtil.uriToPath(uri, context);
    }

    /**
     * Copies the file at srcPath to RalmeVel/Picture/fileName on external storage (creating the
     * folder; an existing file there is overwritten) and asks the media scanner to list it.
     */
    public static void copyToPublicDir(Context context, String srcPath, String fileName) {
        File dir = new File(Environment.getExternalStorageDirectory(), "RalmeVel/Picture");
        if (!dir.exists())
            dir.mkdirs();
        File target = new File(dir, fileName);
        InputStream in = null;
        OutputStream out = null;
        try {
            in = new FileInputStream(srcPath);
            out = new FileOutputStream(target);
            byte[] buf = new byte[8192];
            int len;
            while ((len = in.read(buf)) != -1)
                out.write(buf, 0, len);
        } catch (IOException e) {
            Logger.warn("FileUtil2", "copy failed: " + e);
            return;
        } finally {
            try {
                if (in != null)
                    in.close();
                if (out != null)
                    out.close();
            } catch (IOException e) {
            }
        }
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(target)));
    }
}
