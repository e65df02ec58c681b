/*
 * Holds the fields of one report request so its callback can update the cache and find its
 * listener.
 */
package ralmevel.controller.mgr.daily;

import ralmevel.model.data.DailyNewReportData.ReportData;
import ralmevel.model.data.SyncInfo;
import ralmevel.model.util.DateUtil;

class DailyRequestContext {
	/**
	 * The callbacks pass sourceType on as the daily id and sourceId as the daily date.
	 */
	int sourceType;
	long sourceId;
	long memberId;
	long uid;
	long updateTime;
	ReportData reportData;
	String text;
	SyncInfo syncInfo;

	public DailyRequestContext(int sourceType, long sourceId, long memberId,
							   ReportData reportData, SyncInfo syncInfo) {
		this.sourceType = sourceType;
		this.sourceId = sourceId;
		this.memberId = memberId;
		this.reportData = reportData;
		this.syncInfo = syncInfo;
	}

	/**
	 * Stamps updateTime with the current time; the other constructor leaves uid, text and
	 * updateTime at their default values.
	 */
	public DailyRequestContext(int sourceType, long sourceId, long memberId,
							   long uid, String text, SyncInfo syncInfo) {
		this.sourceType = sourceType;
		this.sourceId = sourceId;
		this.memberId = memberId;
		this.uid = uid;
		this.text = text;
		this.updateTime = DateUtil.currentTime();
		this.syncInfo = syncInfo;
	}

	/**
	 * Example: sourceType 3, sourceId 100 and memberId 7 give 3,100,7, followed by the command's
	 * string.
	 */
	public String buildKey(DailyCallBackCmd cmd) {
		return sourceType + "," + sourceId + "," + memberId + "," + cmd.toString();
	}
}
