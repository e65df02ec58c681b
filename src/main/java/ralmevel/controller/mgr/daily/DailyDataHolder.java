/*
 * Bundles a daily with its report list as the context of an incremental sync, which reads both and
 * extends the list in place.
 */
package ralmevel.controller.mgr.daily;

import ralmevel.model.data.DailyNewData;
import ralmevel.model.data.DailyNewReportData;

import java.util.ArrayList;

class DailyDataHolder {
	DailyNewData data;
	ArrayList<DailyNewReportData> list;

	public DailyDataHolder(DailyNewData data, ArrayList<DailyNewReportData> list) {
		this.data = data;
		this.list = list;
	}
}
