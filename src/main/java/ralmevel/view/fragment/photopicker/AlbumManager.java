/*
 * A single shared instance holds an Activity for content-resolver access. getAlbums returns an
 * empty list until setActivity is called, and release clears the Activity. Each getAlbums call
 * reads every image row, newest first, and groups the rows into albums by bucket name. The albums
 * come back in the order their newest photo was met.
 */
package ralmevel.view.fragment.photopicker;

import android.app.Activity;
import android.database.Cursor;
import android.provider.MediaStore;

import ralmevel.model.data.FileItem;
import ralmevel.model.data.FileSource;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * The device's photo albums, read from the MediaStore image table: one FileSource per bucket
 * (name = bucket, members = its photos, newest first).
 */
public class AlbumManager {
    private static AlbumManager instance;
    /**
     * Kept until release is called.
     */
    private Activity activity;

    public static AlbumManager getInstance() {
        if (instance == null) {
            instance = new AlbumManager();
        }
        return instance;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    /**
     * Reads the albums afresh on every call; with includeEmpty false, photos whose file is gone
     * are left out.
     */
    public List getAlbums(boolean includeEmpty) {
        // Insertion order is kept, so with the newest-first query an album appears where its
        // newest photo is.
        LinkedHashMap<String, FileSource> buckets = new LinkedHashMap<String, FileSource>();
        if (activity == null) {
            return new ArrayList(buckets.values());
        }
        // The column order here fixes the indexes read below: 0 path, 1 display name, 2 bucket, 3
        // date added.
        String[] projection = new String[] { MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
                MediaStore.Images.Media.DATE_ADDED, MediaStore.Images.Media.SIZE };
        Cursor cursor = activity.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                projection, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        // The resolver can return null; that gives an empty list, like the missing-activity case.
        if (cursor == null) {
            return new ArrayList(buckets.values());
        }
        try {
            while (cursor.moveToNext()) {
                String path = cursor.getString(0);
                // A row without a path is always skipped. When includeEmpty is false, each
                // remaining row costs one file-existence check.
                if (path == null || (!includeEmpty && !new File(path).exists())) {
                    continue;
                }
                String bucket = cursor.getString(2);
                if (bucket == null) {
                    // With no bucket name the parent folder's name is used, so
                    // /sdcard/DCIM/Camera/a.jpg goes to "Camera". A path with no parent goes to an
                    // album named "".
                    bucket = new File(path).getParentFile() == null ? "" : new File(path).getParentFile().getName();
                }
                FileSource album = buckets.get(bucket);
                if (album == null) {
                    album = new FileSource();
                    album.name = bucket;
                    album.members = new ArrayList();
                    buckets.put(bucket, album);
                }
                FileItem photo = new FileItem();
                photo.path = path;
                photo.localPath = path;
                photo.fileName = cursor.getString(1);
                photo.title = photo.fileName;
                // MediaStore DATE_ADDED is in seconds since the epoch, not milliseconds.
                photo.time = cursor.getLong(3);
                album.members.add(photo);
                // count is set again after each add, so it always equals members.size().
                album.count = album.members.size();
            }
        } finally {
            // Closing in finally releases the cursor even if reading a row throws.
            cursor.close();
        }
        return new ArrayList(buckets.values());
    }

    public void release() {
        activity = null;
    }
}
