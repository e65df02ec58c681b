/*
 * Merges an incremental sync response into a daily's cached report list. The holder's list is
 * indexed by member id, then report, praise and comment deltas are applied per member, creating an
 * entry for any member not yet listed. The merged list and the response's update time are saved;
 * the list is then sorted and passed to the manager for permissions, refresh and readers, in that
 * order. The list listener gets the result on success or failure and is then cleared.
 */
package ralmevel.controller.mgr.daily;

import android.util.SparseArray;

import com.tencent.esecureshark.MESecure.DISR_CommentItem;
import com.tencent.esecureshark.MESecure.DISR_PraiseItem;
import com.tencent.esecureshark.MESecure.DISR_ReportItem;
import com.tencent.esecureshark.MESecure.ReturnValue;
import com.tencent.esecureshark.MESecure.SCESecureDlyIncSynReport;

import ralmevel.model.data.DailyNewData;
import ralmevel.model.data.DailyNewReportData;
import ralmevel.model.data.DailyNewReportData.ReportCommentData;
import ralmevel.model.data.DailyNewReportData.ReportPraiseData;
import ralmevel.model.data.SyncInfo;
import ralmevel.model.database.DatabaseManager;
import ralmevel.model.session.AppInfo;
import ralmevel.model.util.ListUtil;
import ralmevel.view.view.lock.StringUtils;

import java.util.ArrayList;
import java.util.Collections;

class DailyIncSyncCallback implements DailyCallback {
	final DailyNewManager manager;

	DailyIncSyncCallback(DailyNewManager manager) {
		this.manager = manager;
	}

	@Override
	public ReturnValue extractReturnValue(Object data) {
		return getRetValue((SCESecureDlyIncSynReport)data);
	}

	@Override
	public void onResult(Object data, Object ctx, String retVal) {
		handleIncSync((SCESecureDlyIncSynReport)data, ctx, retVal);
	}

	public void handleIncSync(SCESecureDlyIncSynReport object, Object ctx, String retVal) {
		// The holder's list is changed in place and is the same object given to the listener at
		// the end, unchanged when the request failed.
		DailyDataHolder holder = (DailyDataHolder)ctx;
		ArrayList<DailyNewReportData> reports = holder.list;
		DailyNewData daily = holder.data;

		if (StringUtils.isSuccess(retVal)) {
			SparseArray<DailyNewReportData> map = new SparseArray<DailyNewReportData>();

			// On success the list must hold at least one report; its first entry supplies the
			// daily id and date for new entries and for the sync record.
			final int dailyId = reports.get(0).dailyId;
			final long dailyDate = reports.get(0).dailyDate;

			for (DailyNewReportData report : reports) {
				// Member ids are narrowed to int to serve as SparseArray keys, the same keys the
				// response items are looked up by.
				map.put((int)report.memberId, report);
			}

			if (object.incReport != null && object.incReport.size() > 0) {
				for (DISR_ReportItem report : object.incReport) {
					DailyNewReportData data = map.get(report.userId);

					// A member with no entry yet gets a fresh report carrying the daily's id and
					// date, added to both the list and the index so later deltas for that member
					// find it.
					if (data == null) {
						data = new DailyNewReportData();
						data.dailyId = dailyId;
						data.dailyDate = dailyDate;
						data.memberId = report.userId;
						
						reports.add(data);
						map.append(report.userId, data);
					}
					if (report != null) {
						// Every report field is replaced by the server's version, including its
						// update time; nothing is merged field by field.
						data.reportData.DoneReport = report.text;
						data.reportData.NextReport = report.next;
						data.reportData.Suggest = report.suggest;
						data.reportData.Remark = report.other;
						data.reportData.Summary = report.summary;
						data.reportData.UpdateTime = report.time;
					}
				}
			}

			if (object.incPraise != null && object.incPraise.size() > 0) {
				for (DISR_PraiseItem praise : object.incPraise) {
					DailyNewReportData data = map.get(praise.reportUId);

					if (data == null) {
						data = new DailyNewReportData();
						data.dailyId = dailyId;
						data.dailyDate = dailyDate;
						data.memberId = praise.reportUId;

						reports.add(data);
						map.append(praise.reportUId, data);
					}

					applyPraise(data.praises, praise);
				}
			}

			if (object.incComment != null && object.incComment.size() > 0) {
				for (DISR_CommentItem comment : object.incComment) {
					DailyNewReportData data = map.get(comment.reportUId);

					if (data == null) {
						data = new DailyNewReportData();
						data.dailyId = dailyId;
						data.dailyDate = dailyDate;
						data.memberId = comment.reportUId;

						reports.add(data);
						map.append(comment.reportUId, data);
					}

					applyComment(data.comments, comment);
				}
			}

			SyncInfo syncInfo = new SyncInfo();
			syncInfo.dailyId = dailyId;
			syncInfo.dailyDate = dailyDate;
			syncInfo.updateTime = object.updateTime;

			// Reports are saved before sorting, so the stored order is the merge order.
			DatabaseManager.saveReports(AppInfo.application, dailyId, dailyDate, reports);
			DatabaseManager.saveSyncInfo(AppInfo.application, syncInfo);

			if (!ListUtil.isEmpty(reports)) {
				Collections.sort(reports);
			}

			// Visibility is worked out from the current user, the daily's admin flag and its
			// see-all setting before the list is refreshed and readers are applied.
			final long self = manager.getCommonInput().userId;
			manager.applyPermissions(reports, self, daily.isAdmin(), daily.EnableAllSee);
			manager.refreshList(reports);
			manager.applyReaders(reports, daily.ReaderIdList, self);
		}

		// Also called on failure, then cleared so the listener hears this result once.
		if (manager.arrayListener != null) {
			manager.arrayListener.onListResult(retVal, reports);
			manager.arrayListener = null;
		}
	}

	public ReturnValue getRetValue(SCESecureDlyIncSynReport object) {
		return object.retVal;
	}

	// {{ For Incremental Sync
	private void applyPraise(ArrayList<ReportPraiseData> praises, DISR_PraiseItem item) {
		// Status 0 adds a praise unless this praiser is already listed; status 1 removes the first
		// praise by that praiser; any other status is ignored. Praiser ids are compared as int.
		// Example: status 0 for praiser 42 on a list already holding 42 leaves the list as it is.
		if (item.praiseStatus == 0) {
			boolean found = false;

			for (ReportPraiseData praise : praises) {
				if ((int)praise.PraiseUId == item.praiseUId) {
					found = true;
					break;
				}
			}

			if (!found) {
				ReportPraiseData praise = new ReportPraiseData();
				praise.MemberId = item.reportUId;
				praise.PraiseUId = item.praiseUId;
				praise.UpdateTime = item.praiseTime;

				praises.add(praise);
			}
		} else if (item.praiseStatus == 1) {
			for (ReportPraiseData praise : praises) {
				if ((int)praise.PraiseUId == item.praiseUId) {
					// Removing inside the for-each works only because the loop breaks straight
					// after.
					praises.remove(praise);
					break;
				}
			}
		}
	}

	private void applyComment(ArrayList<ReportCommentData> comments, DISR_CommentItem item) {
		// Matches by comment id, searching from the end. Status 1 deletes the comment, any other
		// status overwrites text, author and time. An id not found is appended as a new comment,
		// unless its status is 1.
		boolean found = false;

		for (int i = comments.size() - 1; i >= 0; i--) {
			ReportCommentData comment = comments.get(i);

			if (item.commId == comment.CommentId) {
				if (item.commentStatus == 1) {
					comments.remove(i);
				} else {
					comment.Comment = item.text;
					comment.CommentUId = item.commUId;
					comment.UpdateTime = item.time;
				}

				found = true;
				break;
			}
		}

		// Example: with comment ids [5, 9], an item for id 9 with status 1 removes index 1, while
		// an item for id 12 with status 0 finds no match and is appended, giving [5, 9, 12].
		if (!found && item.commentStatus != 1) {
			ReportCommentData comment = new ReportCommentData();
			comment.CommentId = item.commId;
			comment.MemberId = item.reportUId;
			comment.Comment = item.text;
			comment.CommentUId = item.commUId;
			comment.UpdateTime = item.time;

			comments.add(comment);
		}
	}
	// }}

}
