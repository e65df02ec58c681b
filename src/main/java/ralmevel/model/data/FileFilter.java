package ralmevel.model.data;

/**
 * Decides which files a picker offers.
 */
public interface FileFilter {

    boolean accept(String path);
}
