package ralmevel.view.view.lock;

import java.io.File;

/**
 * String and file-name checks used across the app, handed on to model.util.StringUtils and
 * FileUtils.
 */
public class StringUtils {

    public static boolean isEmpty(CharSequence sequence) {
        return ralmevel.model.util.StringUtils.isEmpty(sequence);
    }

    public static boolean isNotEmpty(CharSequence sequence) {
        return ralmevel.model.util.StringUtils.notEmpty(sequence);
    }

    public static boolean notEmpty(CharSequence sequence) {
        return ralmevel.model.util.StringUtils.notEmpty(sequence);
    }

    /**
     * A request succeeded when its error message is null or empty.
     */
    public static boolean isSuccess(String error) {
        return isEmpty(error);
    }

    public static boolean isImageFile(String fileName) {
        return FileUtils.isImageFileName(fileName);
    }

    public static boolean isFileExist(String path) {
        return path != null && new File(path).exists();
    }

    /**
     * The drawable registered for the extension, or null when none is.
     */
    public static Integer getIconResId(String extension) {
        return FileUtils.getRegisteredIcon(extension);
    }

    /**
     * Stores a Serializable object as a Base64 string; fromJson reads it back.
     */
    public static String toJson(Object object) {
        return FileUtils.serializeToBase64(object);
    }

    /**
     * Null when the string cannot be read back.
     */
    public static Object fromJson(String serialized) {
        return FileUtils.deserializeFromBase64(serialized);
    }
}
