/*
 * Background thread that loads one file's thumbnail and posts the result to the handler.
 */
package ralmevel.view.fragment.fileshare;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

import ralmevel.model.data.FileEntry;

class IconLoadThread extends Thread {

    final FileIconLoader owner;
    final FileEntry entry;
    final Handler handler;

    IconLoadThread(FileIconLoader loader, FileEntry entry, Handler handler) {
        super();
        this.owner = loader;
        this.entry = entry;
        this.handler = handler;
    }
    
    @Override
    public void run() {
        try {
            Bitmap bitmap = owner.loadBitmap(entry);
            // A null bitmap sends no message, so the placeholder stays.
            if (bitmap != null) {
                Message message = handler.obtainMessage(0, bitmap);
                handler.sendMessage(message);
            }
        } catch (Exception e) {
            // A thrown exception is reported as message 1 with no bitmap.
            Message message = handler.obtainMessage(1, null);
            handler.sendMessage(message);
        }
    }
}
