/*
 * Downloads a rounded bitmap for a UIDImageView off the main thread and posts it to the handler as
 * message 0.
 */
package ralmevel.view.view;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

class ImageLoadThread extends Thread {
    final UIDImageView imageView;
    final String localPath;
    final Handler handler;
    final String url;

    ImageLoadThread(UIDImageView imageView, String url, String localPath, Handler handler) {
        this.imageView = imageView;
        this.url = url;
        this.localPath = localPath;
        this.handler = handler;
    }

    @Override // java.lang.Thread, java.lang.Runnable
    public void run() {
        Message message;
        try {
            Bitmap bitmap = this.imageView.downloadRoundedBitmap(this.url, this.localPath);
            // A null result sends no message, so the view keeps whatever image it already shows.
            if (bitmap != null) {
                message = this.handler.obtainMessage(0, bitmap);
                this.handler.sendMessage(message);
            }
        } catch (Exception unused) {
            // Any exception sends message 1 with no bitmap, which ImageHandler does not act on.
            message = this.handler.obtainMessage(1, null);
            this.handler.sendMessage(message);
        }
    }
}
