package ralmevel.controller.mgr.remind;

import java.util.ArrayList;

/**
 * Receives a page of reminds; reminds is null on error.
 */
public interface ShareListListener {
    void onResult(String errMsg, ArrayList reminds);
}
