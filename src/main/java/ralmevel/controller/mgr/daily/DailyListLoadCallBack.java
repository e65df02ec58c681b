/*
 * Callback for a loaded daily list, with an error message string.
 */
package ralmevel.controller.mgr.daily;

import java.util.ArrayList;

public interface DailyListLoadCallBack {
    void onDailyListLoaded(String errorMsg, ArrayList list);
}
