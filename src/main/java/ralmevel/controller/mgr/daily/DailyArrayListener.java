/*
 * Callback contract for a request whose result is a list of daily report entries.
 */
package ralmevel.controller.mgr.daily;

import ralmevel.model.data.DailyNewReportData;

import java.util.ArrayList;

public interface DailyArrayListener {

	void onListResult(String retValue, ArrayList<DailyNewReportData> list);

}
