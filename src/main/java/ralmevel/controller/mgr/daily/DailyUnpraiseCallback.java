/*
 * Handles the response to withdrawing a praise from a report. On success it saves the response's
 * update time unless a resync is flagged, removes the sender's praise from the cached report and
 * stores it. The listener kept under this source, member and unpraise command is then given the
 * outcome with a praise record rebuilt from the request, including the praiser's name, and
 * dropped.
 */
package ralmevel.controller.mgr.daily;

import com.tencent.esecureshark.MESecure.ReturnValue;
import com.tencent.esecureshark.MESecure.SCESecureDlyUnpraiseReport;

import ralmevel.controller.mgr.BaseManager;
import ralmevel.model.data.DailyNewReportData;
import ralmevel.model.data.DailyNewReportData.ReportPraiseData;
import ralmevel.model.database.DatabaseManager;
import ralmevel.model.session.AppInfo;
import ralmevel.view.view.lock.StringUtils;

class DailyUnpraiseCallback implements DailyCallback {
	final DailyNewManager manager;

	DailyUnpraiseCallback(DailyNewManager manager) {
		this.manager = manager;
	}

	@Override
	public ReturnValue extractReturnValue(Object data) {
		return getRetValue((SCESecureDlyUnpraiseReport)data);
	}

	@Override
	public void onResult(Object data, Object ctx, String retVal) {
		handleUnpraise((SCESecureDlyUnpraiseReport)data, ctx, retVal);
	}

	public void handleUnpraise(SCESecureDlyUnpraiseReport object, Object ctx, String retVal) {
		DailyRequestContext reqCtx = (DailyRequestContext)ctx;

		if (StringUtils.isSuccess(retVal)) {
			if (!object.needSyn) {
				reqCtx.syncInfo.updateTime = object.sLastUpTime;
				DatabaseManager.saveSyncInfo(AppInfo.application, reqCtx.syncInfo);
			}

			DailyNewReportData report = DatabaseManager.getReport(
						AppInfo.application, reqCtx.sourceType, reqCtx.sourceId, reqCtx.memberId
					);
			// Removal goes by praiser id only.
			report.removePraise(reqCtx.uid);

			DatabaseManager.updateReport(AppInfo.application, report);
		}

		final String listenerKey = reqCtx.buildKey(DailyNewManager.DailyCallBackCmd.DailyNewReportUnPraise);
		if (manager.reportListeners.containsKey(listenerKey)) {
			ReportPraiseData praise = new ReportPraiseData();
			praise.MemberId = reqCtx.memberId;
			praise.PraiseUId = reqCtx.uid;
			// The time is the one held in the request context, not one read from the response.
			praise.UpdateTime = reqCtx.updateTime;
			praise.PraiseUName = BaseManager.getCorpName(praise.PraiseUId);

			manager.reportListeners.get(listenerKey)
						.onUnpraiseReported(
									retVal, reqCtx.sourceType, reqCtx.sourceId, praise,
									object != null ? object.needSyn : false
						);
			// Removing after the call makes each registered listener fire at most once.
			manager.reportListeners.remove(listenerKey);
		}
	}

	public ReturnValue getRetValue(SCESecureDlyUnpraiseReport object) {
		return object.retVal;
	}

}
