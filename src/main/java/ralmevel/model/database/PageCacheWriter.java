/*
 * Writes page rows into the content provider at ContactMenu.contentUri and starts caching each
 * page's image to a local file whose path is stored with the row. Both public methods are static
 * and synchronized on the class, so clearing and inserting never interleave.
 */
package ralmevel.model.database;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;

import com.squareup.picasso.Picasso;

import ralmevel.model.session.AppInfo;
import ralmevel.model.data.PicassoSaveTarget;
import ralmevel.model.util.IdListUtil;
import ralmevel.model.util.Md5Utils;

public class PageCacheWriter {

    /**
     * A null selection deletes every row at that URI.
     */
    public synchronized static void clearPages(Context context) {
        Uri contentUri = ContactMenu.contentUri;
        context.getContentResolver().delete(contentUri, null, null);
    }

    public synchronized static void insertPage(Context context, long pageId, String url,
            String desc, long activeTime, long endTime, int pType, int pOption, int pStatus,
            int createUId, long createTime, String imageURL) {
        ContentValues cv = new ContentValues();
        cv.clear();
        cv.put("pageId", pageId);
        cv.put("url", url);
        cv.put("desc", desc);
        cv.put("activeTime", activeTime);
        cv.put("endTime", endTime);
        cv.put("pType", pType);
        cv.put("pOption", pOption);
        cv.put("pStatus", pStatus);
        cv.put("createUId", createUId);
        cv.put("createTime", createTime);
        cv.put("showUrl", imageURL);

        // The local path is the image cache directory, plus the MD5 of the image URL, plus ".png".
        // cacheImage builds the same path, so the stored path is where the download lands.
        String localUrl = IdListUtil.getImageCacheDir() + Md5Utils.md5(imageURL) + ".png";
        cv.put("showUrl_localpath", localUrl);

        context.getContentResolver().insert(ContactMenu.contentUri, cv);
        // The row is inserted before the image is fetched, and Picasso loads asynchronously, so
        // the file may not exist yet when readers query the row.
        cacheImage(imageURL);
    }

    private static void cacheImage(String imageUrl) {
        // Null or empty URLs are skipped, so no download is queued.
        if (imageUrl != null && imageUrl.length() > 0) {
            String imagePath = IdListUtil.getImageCacheDir() + Md5Utils.md5(imageUrl)
                    + ".png";
            PicassoSaveTarget it = new PicassoSaveTarget(imagePath);
            Picasso.with(AppInfo.application).load(imageUrl).into(it);            
        }        
    }
}
