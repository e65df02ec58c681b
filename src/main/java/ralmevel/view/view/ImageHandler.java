/*
 * Runs on the main looper so that ImageLoadThread can hand over bitmaps; message 0 sets the bitmap
 * on the UIDImageView and every other code is ignored.
 */
package ralmevel.view.view;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class ImageHandler extends Handler {
    final UIDImageView imageView;

    ImageHandler(UIDImageView imageView) {
        super(Looper.getMainLooper());
        this.imageView = imageView;
    }

    @Override // android.os.Handler
    public void handleMessage(Message message) {
        if (message.what == 0) {
            Bitmap bitmap = (Bitmap) message.obj;
            imageView.setImageBitmap(bitmap);
        }
    }
}
