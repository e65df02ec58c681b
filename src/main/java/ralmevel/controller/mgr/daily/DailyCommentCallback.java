/*
 * Handles the response to posting a comment on a daily report. On success it saves the response's
 * update time when no resync is flagged, adds the comment to the cached report and writes the
 * report back. Whatever the outcome, it looks up the listener stored under this source, member and
 * comment command, hands it a comment built from the request context, and then unregisters it.
 */
package ralmevel.controller.mgr.daily;

import com.tencent.esecureshark.MESecure.ReturnValue;
import com.tencent.esecureshark.MESecure.SCESecureDlyCommentReport;

import ralmevel.controller.mgr.BaseManager;
import ralmevel.model.data.DailyNewReportData;
import ralmevel.model.data.DailyNewReportData.ReportCommentData;
import ralmevel.model.database.DatabaseManager;
import ralmevel.model.session.AppInfo;
import ralmevel.view.view.lock.StringUtils;

class DailyCommentCallback implements DailyCallback {
	final DailyNewManager manager;

	DailyCommentCallback(DailyNewManager manager) {
		this.manager = manager;
	}

	@Override
	public ReturnValue extractReturnValue(Object data) {
		return getRetValue((SCESecureDlyCommentReport)data);
	}

	@Override
	public void onResult(Object data, Object ctx, String retVal) {
		handleComment((SCESecureDlyCommentReport)data, ctx, retVal);
	}

	public void handleComment(SCESecureDlyCommentReport object, Object ctx, String retVal) {
		DailyRequestContext reqCtx = (DailyRequestContext)ctx;

		if (StringUtils.isSuccess(retVal)) {
			// Only advance the saved sync time when the server asks for no resync; otherwise the
			// previous time stays.
			if (!object.needSyn) {
				reqCtx.syncInfo.updateTime = object.sLastUpTime;
				DatabaseManager.saveSyncInfo(AppInfo.application, reqCtx.syncInfo);
			}
			
			DailyNewReportData report = DatabaseManager.getReport(
						AppInfo.application, reqCtx.sourceType, reqCtx.sourceId, reqCtx.memberId
					);
			// The comment id comes from the response, while author, time and text come from what
			// the request context holds.
			report.addComment(object.commId, reqCtx.uid, reqCtx.updateTime, reqCtx.text);

			DatabaseManager.updateReport(AppInfo.application, report);
		}

		// Lookup only matches a listener stored under exactly this source, member and command
		// string.
		final String listenerKey = reqCtx.buildKey(DailyNewManager.DailyCallBackCmd.DailyNewReportComment);
		if (manager.reportListeners.containsKey(listenerKey)) {
			ReportCommentData comment = new ReportCommentData();
			// The response may be null on failure, so the id falls back to 0 and needSyn to false.
			comment.CommentId = object != null ? object.commId : 0L;
			comment.MemberId = reqCtx.memberId;
			comment.CommentUId = reqCtx.uid;
			comment.UpdateTime = reqCtx.updateTime;
			comment.Comment = reqCtx.text;
			comment.CommentUName = BaseManager.getCorpName(comment.CommentUId);

			manager.reportListeners.get(listenerKey)
						.onCommentReported(
									retVal, reqCtx.sourceType, reqCtx.sourceId, comment,
									object != null ? object.needSyn : false
						);
			// Removing after the call makes each registered listener fire at most once for its
			// key.
			manager.reportListeners.remove(listenerKey);
		}
	}

	public ReturnValue getRetValue(SCESecureDlyCommentReport object) {
		return object.retVal;
	}

}
