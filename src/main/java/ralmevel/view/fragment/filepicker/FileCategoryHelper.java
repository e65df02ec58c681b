/*
 * Sorts file paths into FileCategory values by extension and maps each category to its
 * display-name string resource. getCategory is static and looks only at the text after the last
 * dot, comparing it case-insensitively against fixed extension lists. categoryNames is filled
 * once, in the static initializer. An instance holds a context and a current category, which the
 * constructor sets to All; getFilter uses that category as the key into the shared filters map.
 */
package ralmevel.view.fragment.filepicker;

import android.content.Context;

import com.tencent.ralmevel.R;

import java.io.FilenameFilter;
import java.util.HashMap;

public class FileCategoryHelper {

    private static String apkExtension = "apk";
    private static String themeExtension = "mtz";
    private static String[] zipExtensions = new String[] { "zip", "rar" };
    private static String[] docExtensions = new String[] { "doc", "ppt",
            "docx", "pptx", "xls", "xlsx", "txt", "log", "pdf", "ini", "lrc" };
    private static String[] musicExtensions = new String[] { "mp3", "wav",
            "wma", "ogg", "m4a", "aac", "amr", "flac", "mid" };
    private static String[] videoExtensions = new String[] { "mp4", "wmv",
            "mpeg", "m4v", "3gp", "3gpp", "3g2", "3gpp2", "asf" };
    private static String[] pictureExtensions = new String[] { "jpg", "jpeg",
            "gif", "png", "bmp", "wbmp" };

    /**
     * Keyed by FileCategory; getFilter looks up the entry for the instance's current category and
     * casts it to FilenameFilter.
     */
    public static HashMap filters = new HashMap();

    /**
     * Maps each FileCategory to the id of its name string; Custom and MediaStore have no entry, so
     * a lookup for them returns null.
     */
    public static HashMap categoryNames = new HashMap();

    static {
        categoryNames.put(FileCategory.All, R.string.category_all);
        categoryNames.put(FileCategory.Music, R.string.category_music);
        categoryNames.put(FileCategory.Video, R.string.category_video);
        categoryNames.put(FileCategory.Picture, R.string.category_picture);
        categoryNames.put(FileCategory.Theme, R.string.category_theme);
        categoryNames.put(FileCategory.Doc, R.string.category_document);
        categoryNames.put(FileCategory.Zip, R.string.category_zip);
        categoryNames.put(FileCategory.Apk, R.string.category_apk);
        categoryNames.put(FileCategory.Other, R.string.category_other);
        categoryNames.put(FileCategory.Favorite, R.string.category_favorite);
    }

    /**
     * Linear, case-insensitive scan; for example, "JPG" matches "jpg" in pictureExtensions.
     */
    private static boolean matchesExtension(String extension, String[] extensions) {
        for (String ext : extensions) {
            if (ext.equalsIgnoreCase(extension)) {
                return true;
            }
        }
        return false;
    }

    public FilenameFilter getFilter() {
        return (FilenameFilter) filters.get(category);
    }

    private Context context;
    //默认为All
    private FileCategory category;
    private HashMap filterCache = new HashMap();

    public FileCategoryHelper(Context context) {
        this.context = context;
        this.category = FileCategory.All;
    }

    /**
     * Apk and theme are checked before the lists, but no extension appears in more than one list,
     * so the order does not change the result.
     */
    public static FileCategory getCategory(String path) {

        int dotPosition = path.lastIndexOf('.');
        // A name with no dot, such as "README", is Other.
        if (dotPosition == -1) {
            return FileCategory.Other;
        }

        // Everything after the last dot is taken, even across a slash: "/sdcard/dir.v1/readme"
        // gives "v1/readme", which matches nothing and so yields Other. A trailing dot gives an
        // empty extension, which also ends in Other.
        String extension = path.substring(dotPosition + 1, path.length());
        if (extension.equalsIgnoreCase(apkExtension)) {
            return FileCategory.Apk;
        }

        if (extension.equalsIgnoreCase(themeExtension)) {
            return FileCategory.Theme;
        }

        if (matchesExtension(extension, docExtensions)) {
            return FileCategory.Doc;
        }

        if (matchesExtension(extension, zipExtensions)) {
            return FileCategory.Zip;
        }

        if (matchesExtension(extension, musicExtensions)) {
            return FileCategory.Music;
        }

        if (matchesExtension(extension, videoExtensions)) {
            return FileCategory.Video;
        }

        if (matchesExtension(extension, pictureExtensions)) {
            return FileCategory.Picture;
        }
        return FileCategory.Other;
    }

    // 文件分类
    public enum FileCategory {
        All, Music, Video, Picture, Theme, Doc, Zip, Apk, Custom, Other, MediaStore, Favorite
    }

}
