package ralmevel.view.view;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

/**
 * Decodes the previewed image file off the main thread, scaled down to at most about twice the
 * screen width, and shows it in the preview.
 */
class ImageLoadTask extends AsyncTask<Void, Void, Bitmap> {
    final FilePreview preview;
    private final String path;

    ImageLoadTask(FilePreview preview) {
        this.preview = preview;
        this.path = preview.fileData.localPath;
    }

    @Override
    protected Bitmap doInBackground(Void... params) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int maxSide = 2 * preview.getResources().getDisplayMetrics().widthPixels;
        int sample = 1;
        while (maxSide > 0 && Math.max(options.outWidth, options.outHeight) / sample > maxSide) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        if (bitmap != null) {
            preview.imagePreview.setImageBitmap(bitmap);
            preview.loaded = true;
        }
    }
}
