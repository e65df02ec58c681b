package ralmevel.model.util;

/**
 * File name helpers.
 */
public class FileUtil2 {

    /**
     * The text after the last dot, without the dot: "a.tar.gz" gives "gz", a name with no dot "".
     */
    public static String getExtension(String fileName) {
        int extIndex = fileName.lastIndexOf('.');
        return (extIndex != -1) ? fileName.substring(extIndex + 1) : "";
    }

    /**
     * The name before the last dot: "a.tar.gz" gives "a.tar", a name with no dot itself.
     */
    public static String getBaseName(String fileName) {
        int extIndex = fileName.lastIndexOf('.');
        return (extIndex != -1) ? fileName.substring(0, extIndex) : fileName;
    }
}
