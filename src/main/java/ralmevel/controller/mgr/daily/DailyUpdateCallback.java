/*
 * Handles the response to saving a report's content. On success it records the new sync time when
 * no resync is needed, then replaces the cached report's data, or inserts a new report when none
 * is cached. The report-data listener, if set, gets the outcome and the data that was sent, then
 * is cleared.
 */
package ralmevel.controller.mgr.daily;

import com.tencent.esecureshark.MESecure.ReturnValue;
import com.tencent.esecureshark.MESecure.SCESecureDlyUpdateReport;

import ralmevel.model.data.DailyNewReportData;
import ralmevel.model.database.DatabaseManager;
import ralmevel.model.session.AppInfo;
import ralmevel.view.view.lock.StringUtils;

class DailyUpdateCallback implements DailyCallback {
	final DailyNewManager manager;

	DailyUpdateCallback(DailyNewManager manager) {
		this.manager = manager;
	}

	@Override
	public ReturnValue extractReturnValue(Object data) {
		return getRetValue((SCESecureDlyUpdateReport)data);
	}

	@Override
	public void onResult(Object data, Object ctx, String retVal) {
		handleUpdate((SCESecureDlyUpdateReport)data, ctx, retVal);
	}

	public void handleUpdate(SCESecureDlyUpdateReport object, Object ctx, String retVal) {
		DailyRequestContext reqCtx = (DailyRequestContext)ctx;

		if (StringUtils.isSuccess(retVal)) {
			if (!object.needSyn) {
				reqCtx.syncInfo.updateTime = object.sLastUpTime;
				DatabaseManager.saveSyncInfo(AppInfo.application, reqCtx.syncInfo);
			}

			DailyNewReportData report = DatabaseManager.getReport(
						AppInfo.application, reqCtx.sourceType, reqCtx.sourceId, reqCtx.memberId
					);
			// A missing cached report is created rather than skipped; the new row takes its daily
			// id from sourceType and its date from sourceId.
			if (report != null) {
				report.setReportData(reqCtx.reportData);

				DatabaseManager.updateReport(AppInfo.application, report);
			} else {
				report = new DailyNewReportData();
				report.dailyId = reqCtx.sourceType;
				report.dailyDate = reqCtx.sourceId;
				report.memberId = reqCtx.memberId;
				report.reportData = reqCtx.reportData;

				DatabaseManager.insertReport(AppInfo.application, report);
			}
		}

		// Unlike the comment and praise callbacks, this listener is a single field rather than
		// keyed, so every outstanding update shares it.
		if (manager.reportDataListener != null) {
			manager.reportDataListener.onReportReported(
						retVal, reqCtx.sourceType, reqCtx.sourceId,
						reqCtx.memberId, reqCtx.reportData,
						object != null ? object.needSyn : false
			);
			manager.reportDataListener = null;
		}
	}

	public ReturnValue getRetValue(SCESecureDlyUpdateReport object) {
		return object.retVal;
	}

}
