/*
 * Value object pairing a document id with an untyped list of files.
 */
package ralmevel.controller.mgr.fileshare;

import java.util.ArrayList;

class FileListArgs {
    public long docId;
    public ArrayList files;

    /**
     * Keeps the list reference as given rather than making a copy.
     */
    public FileListArgs(long docId, ArrayList files) {
        this.docId = docId;
        this.files = files;
    }
}
