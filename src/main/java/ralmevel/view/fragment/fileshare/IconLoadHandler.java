/*
 * Main-thread side of a thumbnail load: puts a loaded bitmap in the icon cache and in the view it
 * was loaded for.
 */
package ralmevel.view.fragment.fileshare;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import ralmevel.model.data.FileEntry;

class IconLoadHandler extends Handler {

    final FileIconLoader owner;
    final FileEntry entry;
    final ImageView imageView;
    
    IconLoadHandler(FileIconLoader loader, FileEntry entry, ImageView imageView) {
        // The no-argument Handler binds to the looper of the thread that creates it, so messages
        // run on that thread.
        super();
        this.owner = loader;
        this.entry = entry;
        this.imageView = imageView;
    }
    
    @Override
    public void handleMessage(Message message){
        // A failure message (what 1) is ignored, so the default icon stays.
        if (message.what == 0){
            Bitmap bitmap = (Bitmap)message.obj;
            
            synchronized(owner.cache) {
                Bitmap cachedBitmap = (Bitmap)owner.cache.get(entry.localId);
                // Another load for the same localId may have filled the cache first; its bitmap is
                // shown and this duplicate recycled.
                if (cachedBitmap != null) {
                    imageView.setImageBitmap(cachedBitmap);
                    bitmap.recycle();
                } else {
                    imageView.setImageBitmap(bitmap);
                    owner.cache.put(entry.localId, bitmap);
                }
            }
        }
    }
}
