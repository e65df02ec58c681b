/*
 * Callback contract for daily requests, with separate methods for a data result, an integer result
 * and a data update.
 */
package ralmevel.controller.mgr.daily;

import ralmevel.model.data.DailyNewData;

public interface DailyDataListener {

	void onDataResult(String retValue, DailyNewData data);

	void onIntResult(String retValue, int dailyId);

	void onDataUpdate(String retValue, DailyNewData data);

}
