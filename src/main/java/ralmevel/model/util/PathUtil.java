package ralmevel.model.util;

/**
 * Path helpers.
 */
public class PathUtil {

    /** The last segment of a path. */
    public static String getFileName(String path) {
        return BitmapFileUtil.getFileName(path);
    }
}
