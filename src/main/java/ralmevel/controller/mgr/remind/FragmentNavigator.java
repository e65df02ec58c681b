package ralmevel.controller.mgr.remind;

import java.util.ArrayList;

/**
 * Receives a remind's comments, oldest first; comments is null on error.
 */
public interface FragmentNavigator {
    void onCommentsLoaded(String errMsg, ArrayList comments);
}
