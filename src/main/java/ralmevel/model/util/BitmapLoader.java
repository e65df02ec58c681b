/*
 * Decodes image files into bitmaps bounded in size and turned upright according to their EXIF
 * orientation. Each loader reads the file twice: a bounds-only decode fills outWidth and
 * outHeight, a sample size is chosen from them, and a fresh stream then decodes the pixels.
 * readRotationDegrees supplies the angle and rotateBitmap builds a rotated copy, after which the
 * unrotated decode is recycled so only one bitmap is returned. Any failure, checked or not, is
 * passed through rethrow unchanged.
 */
package ralmevel.model.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class BitmapLoader {
    public static int sampleSize = 0;

    public static Bitmap loadThumbnail(String fileName) throws IOException {
        int sampleSize = 0;
        Bitmap bitmap = null;
        File file = new File(fileName);
        try {
            BufferedInputStream bufferedInputStream = new BufferedInputStream(new FileInputStream(file));
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Only the dimensions are read here and no pixels are allocated, so the stream has to
            // be reopened for the real decode.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(bufferedInputStream, null, options);
            options.inPurgeable = false;
            // ARGB_4444 uses half the memory per pixel of ARGB_8888, which is enough for a small
            // thumbnail.
            options.inPreferredConfig = Bitmap.Config.ARGB_4444;
            bufferedInputStream.close();
            while (true) {
                // Finds the smallest shift that brings both sides to 250 or less; for 1000x600,
                // shifts 0 and 1 fail and shift 2 gives 250x150, so inSampleSize becomes 4.
                if (options.outWidth >> sampleSize <= 250 && options.outHeight >> sampleSize <= 250) {
                    options.inSampleSize = (int)Math.pow(2.0, sampleSize);
                    options.inJustDecodeBounds = false;
                    // The bounds pass consumed and closed the first stream, so decoding starts
                    // over from the file.
                    bufferedInputStream = new BufferedInputStream(new FileInputStream(file));
                    Bitmap decoded = BitmapFactory.decodeStream(bufferedInputStream, null, options);
                    bitmap = decoded;
                    int degrees = BitmapLoader.readRotationDegrees(fileName);
                    if (degrees > 0) {
                        Bitmap rotatedBitmap = BitmapLoader.rotateBitmap(degrees, decoded);
                        // The rotated bitmap is a separate copy, so the unrotated source is freed
                        // and the caller owns only the returned one.
                        decoded.recycle();
                        bitmap = rotatedBitmap;
                    }
                    bufferedInputStream.close();
                    return bitmap;
                }
                ++sampleSize;
            }
        }
        catch (Throwable throwable) {
            // rethrow itself throws; the throw keyword here only tells the compiler that the
            // method cannot fall through.
            throw BitmapLoader.rethrow(throwable);
        }
    }

    public static Bitmap loadBitmap(String fileName) throws IOException {
        int sampleSize = 0;
        Bitmap bitmap = null;
        File file = new File(fileName);
        try {
            BufferedInputStream bufferedInputStream = new BufferedInputStream(new FileInputStream(file));
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(bufferedInputStream, null, options);
            options.inPreferredConfig = Bitmap.Config.RGB_565;
            bufferedInputStream.close();
            // Same power-of-two search with an 800 bound; 3000x2000 stops at shift 2 (750x500),
            // giving inSampleSize 4.
            while (options.outWidth >> sampleSize > 800 || options.outHeight >> sampleSize > 800) {
                ++sampleSize;
            }
            bufferedInputStream = new BufferedInputStream(new FileInputStream(file));
            options.inPurgeable = true;
            options.inSampleSize = (int)Math.pow(2.0, sampleSize);
            options.inJustDecodeBounds = false;
            Bitmap decoded = BitmapFactory.decodeStream(bufferedInputStream, null, options);
            bitmap = decoded;
            int degrees = BitmapLoader.readRotationDegrees(fileName);
            if (degrees > 0) {
                Bitmap rotatedBitmap = BitmapLoader.rotateBitmap(degrees, decoded);
                decoded.recycle();
                bitmap = rotatedBitmap;
            }
            bufferedInputStream.close();
            return bitmap;
        }
        catch (Throwable throwable) {
            throw BitmapLoader.rethrow(throwable);
        }
    }

    public static Bitmap loadScaledBitmap(File file) {
        int sampleSize = 1;
        Bitmap bitmap = null;
        try {
            BufferedInputStream bufferedInputStream = new BufferedInputStream(new FileInputStream(file));
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(bufferedInputStream, null, options);
            options.inPreferredConfig = Bitmap.Config.RGB_565;
            bufferedInputStream.close();
            // Takes the larger integer ratio to 800 rather than a power of two. For 2500x1200 the
            // ratios are 3 and 1, so 3 is used, and BitmapFactory rounds it down to 2. A side from
            // 801 to 1599 gives ratio 1, so such images decode at full size.
            if (options.outWidth > 800 || options.outHeight > 800) {
                int scaleW = options.outWidth / 800;
                int scaleH = options.outHeight / 800;
                if (scaleW > scaleH) {
                    sampleSize = scaleW;
                } else {
                    sampleSize = scaleH;
                }
            }
            bufferedInputStream = new BufferedInputStream(new FileInputStream(file));
            options.inPurgeable = true;
            options.inSampleSize = sampleSize;
            options.inJustDecodeBounds = false;
            Bitmap decoded = BitmapFactory.decodeStream(bufferedInputStream, null, options);
            bitmap = decoded;
            int degrees = BitmapLoader.readRotationDegrees(file.getPath());
            if (degrees > 0) {
                Bitmap rotatedBitmap = BitmapLoader.rotateBitmap(degrees, decoded);
                decoded.recycle();
                bitmap = rotatedBitmap;
            }
            bufferedInputStream.close();
            return bitmap;
        }
        catch (Throwable throwable) {
            throw BitmapLoader.rethrow(throwable);
        }
    }

    /**
     * Decodes the file at full resolution only when EXIF asks for a rotation, and returns the
     * rotated copy; an upright file returns null without its pixels being read.
     */
    public static Bitmap loadRotatedBitmap(File file) {
        Bitmap bitmap = null;
        try {
            int degrees = BitmapLoader.readRotationDegrees(file.getPath());
            if (degrees > 0) {
                BufferedInputStream bufferedInputStream = new BufferedInputStream(new FileInputStream(file));
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inPreferredConfig = Bitmap.Config.RGB_565;
                options.inPurgeable = true;
                options.inSampleSize = 1;
                options.inJustDecodeBounds = false;
                Bitmap decoded = BitmapFactory.decodeStream(bufferedInputStream, null, options);
                bufferedInputStream.close();
                bitmap = BitmapLoader.rotateBitmap(degrees, decoded);
                decoded.recycle();
            }
            return bitmap;
        }
        catch (Throwable throwable) {
            throw BitmapLoader.rethrow(throwable);
        }
    }

    /**
     * Positive angles turn the image clockwise, with filtering on; callers here pass only 90, 180
     * or 270, keep the returned bitmap and recycle the source afterwards.
     */
    public static Bitmap rotateBitmap(int angles, Bitmap bitmap) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angles);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * Maps EXIF orientations ROTATE_90, ROTATE_180 and ROTATE_270 to 90, 180 and 270. A missing tag
     * defaults to ORIENTATION_NORMAL. Every other value, and any read failure, gives 0.
     */
    public static int readRotationDegrees(String path) {
        int degrees = 0;
        try {
            // "Orientation" is the EXIF tag name that ExifInterface.TAG_ORIENTATION holds.
            switch (new ExifInterface(path).getAttributeInt("Orientation", ExifInterface.ORIENTATION_NORMAL)) {
                default: {
                    break;
                }
                case ExifInterface.ORIENTATION_ROTATE_90: {
                    degrees = 90;
                    break;
                }
                case ExifInterface.ORIENTATION_ROTATE_180: {
                    degrees = 180;
                    break;
                }
                case ExifInterface.ORIENTATION_ROTATE_270: {
                    // This is the last case, so falling out of the switch needs no break.
                    degrees = 270;
                }
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return degrees;
    }

    // Rethrows any throwable, including checked exceptions, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Because of erasure the cast does nothing at run time, so the original throwable leaves
        // with its own type; callers infer T as an unchecked type and need no throws clause.
        throw (T) thrown;
    }
}
