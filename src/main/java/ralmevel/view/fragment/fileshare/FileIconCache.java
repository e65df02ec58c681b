package ralmevel.view.fragment.fileshare;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

import ralmevel.model.util.Logger;

/**
 * The default entry size is one, so maxSize counts bitmaps. Bitmaps replaced or removed are
 * recycled; evicted ones are not, as a view may still show them.
 */
class FileIconCache extends LruCache {

    final FileIconLoader owner;
    
    FileIconCache(FileIconLoader loader, int maxSize) {
        super(maxSize);
        owner = loader;
    }
    
    @Override  
    protected void entryRemoved(boolean evicted, Object key, Object oldValue, Object newValue) {
        recycleEntry(evicted, (String)key, (Bitmap)oldValue, (Bitmap)newValue);  
    }
    
    /**
     * Recycles the outgoing bitmap unless it was evicted, so a replaced or removed one must not be
     * drawn after it leaves the cache.
     */
    protected void recycleEntry(boolean evicted, String key, Bitmap oldValue, Bitmap newValue) {
        super.entryRemoved(evicted, key, oldValue, newValue);
        Bitmap bitmap = oldValue;
        if (!evicted && bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
            Logger.infoWithTag("fileicon", "recycle key:" + key + ", cachesize:" + owner.cache.size());
        }
    }
}
