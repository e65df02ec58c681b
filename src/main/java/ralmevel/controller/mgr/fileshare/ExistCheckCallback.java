/*
 * Callback that receives an existence-check outcome, given as an error message and a file list.
 */
package ralmevel.controller.mgr.fileshare;

import java.util.ArrayList;

public interface ExistCheckCallback {
    void onResult(String errorMsg, ArrayList files);
}
