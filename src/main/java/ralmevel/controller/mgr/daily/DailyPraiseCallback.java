/*
 * Handles the response to praising a report. On success it saves the response's update time when
 * no resync is needed, adds the sender's praise to the cached report and writes it back. The
 * listener stored under this source, member and praise command then gets a praise record built
 * from the request context, with the praiser's name looked up, and is removed after the call.
 */
package ralmevel.controller.mgr.daily;

import com.tencent.esecureshark.MESecure.ReturnValue;
import com.tencent.esecureshark.MESecure.SCESecureDlyPraiseReport;

import ralmevel.controller.mgr.BaseManager;
import ralmevel.model.data.DailyNewReportData;
import ralmevel.model.data.DailyNewReportData.ReportPraiseData;
import ralmevel.model.database.DatabaseManager;
import ralmevel.model.session.AppInfo;
import ralmevel.view.view.lock.StringUtils;

class DailyPraiseCallback implements DailyCallback {
	final DailyNewManager manager;

	DailyPraiseCallback(DailyNewManager manager) {
		this.manager = manager;
	}

	@Override
	public ReturnValue extractReturnValue(Object data) {
		return getRetValue((SCESecureDlyPraiseReport)data);
	}

	@Override
	public void onResult(Object data, Object ctx, String retVal) {
		handlePraise((SCESecureDlyPraiseReport)data, ctx, retVal);
	}

	public void handlePraise(SCESecureDlyPraiseReport object, Object ctx, String retVal) {
		DailyRequestContext reqCtx = (DailyRequestContext)ctx;

		if (StringUtils.isSuccess(retVal)) {
			if (!object.needSyn) {
				reqCtx.syncInfo.updateTime = object.sLastUpTime;
				DatabaseManager.saveSyncInfo(AppInfo.application, reqCtx.syncInfo);
			}
			
			DailyNewReportData report = DatabaseManager.getReport(
						AppInfo.application, reqCtx.sourceType, reqCtx.sourceId, reqCtx.memberId
					);
			// The praise's author and time come from the request context; the only response fields
			// read are retVal, needSyn and sLastUpTime.
			report.addPraise(reqCtx.uid, reqCtx.updateTime);

			DatabaseManager.updateReport(AppInfo.application, report);
		}

		// Lookup only matches a listener stored under exactly this source, member and command
		// string.
		final String listenerKey = reqCtx.buildKey(DailyNewManager.DailyCallBackCmd.DailyNewReportPraise);
		if (manager.reportListeners.containsKey(listenerKey)) {
			ReportPraiseData praise = new ReportPraiseData();
			praise.MemberId = reqCtx.memberId;
			praise.PraiseUId = reqCtx.uid;
			praise.UpdateTime = reqCtx.updateTime;
			praise.PraiseUName = BaseManager.getCorpName(praise.PraiseUId);

			// A null response, possible on failure, reports needSyn as false.
			manager.reportListeners.get(listenerKey)
						.onPraiseReported(
									retVal, reqCtx.sourceType, reqCtx.sourceId, praise,
									object != null ? object.needSyn : false
						);
			manager.reportListeners.remove(listenerKey);
		}
	}

	public ReturnValue getRetValue(SCESecureDlyPraiseReport object) {
		return object.retVal;
	}

}
