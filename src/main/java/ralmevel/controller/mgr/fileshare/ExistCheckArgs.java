/*
 * Value object pairing an existence-check id with an untyped list of files.
 */
package ralmevel.controller.mgr.fileshare;

import java.util.ArrayList;

class ExistCheckArgs {
    public String checkId;
    public ArrayList files;

    /**
     * Stores the list reference as passed, without copying it.
     */
    public ExistCheckArgs(String checkId, ArrayList files) {
        this.checkId = checkId;
        this.files = files;
    }
}
