/*
 * Callback that carries a daily list and an error message string.
 */
package ralmevel.controller.mgr.daily;

import java.util.ArrayList;

public interface DailyListCallBack {
    void onDailyList(String errorMsg, ArrayList list);
}
