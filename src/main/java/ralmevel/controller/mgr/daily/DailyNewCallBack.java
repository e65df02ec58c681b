/*
 * Callbacks for adding or updating a daily entry, and for a result holding only a daily id, each
 * with an error message.
 */
package ralmevel.controller.mgr.daily;

import ralmevel.model.data.DailyNewData;

public interface DailyNewCallBack {
    void onDailyAdded(String errorMsg, DailyNewData data);

    void onDailyUpdated(String errorMsg, DailyNewData data);

    void onDailyIdResult(String errorMsg, int dailyId);
}
