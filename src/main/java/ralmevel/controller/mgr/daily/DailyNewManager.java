/*
 * Builds and sends the requests behind daily entries, their reports, praises, comments, per-user
 * content and shares, and keeps local drafts of reports and comments. Each request goes out
 * through BaseManager.sendRequest with a numeric command and a CallBackCmdHolder that pairs a
 * DailyCallBackCmd with request data. Every answer enters onSharkResult, which offers it to every
 * onXResult method. Each of those calls dispatchResult with its own command, so only the handler
 * whose command matches the holder acts. Listeners are kept in fields overwritten by each new
 * call, or in maps keyed per request. The load methods return local database rows at once and let
 * the server answer arrive later.
 */
package ralmevel.controller.mgr.daily;

import android.util.SparseArray;

import com.qq.taf.jce.JceStruct;
import com.tencent.esecureshark.MESecure.CSESecureDlyAddDaily;
import com.tencent.esecureshark.MESecure.CSESecureDlyCommentReport;
import com.tencent.esecureshark.MESecure.CSESecureDlyCreateWXShare;
import com.tencent.esecureshark.MESecure.CSESecureDlyDelDaily;
import com.tencent.esecureshark.MESecure.CSESecureDlyEditDaily;
import com.tencent.esecureshark.MESecure.CSESecureDlyGetDailyList;
import com.tencent.esecureshark.MESecure.CSESecureDlyGetUserDailyContent;
import com.tencent.esecureshark.MESecure.CSESecureDlyIncSynReport;
import com.tencent.esecureshark.MESecure.CSESecureDlyPraiseReport;
import com.tencent.esecureshark.MESecure.CSESecureDlyUnpraiseReport;
import com.tencent.esecureshark.MESecure.CSESecureDlyUpdateReport;
import com.tencent.esecureshark.MESecure.CommonInput;
import com.tencent.esecureshark.MESecure.DCW_WXShareInfo;
import com.tencent.esecureshark.MESecure.DailyDateTimeInfo;
import com.tencent.esecureshark.MESecure.DailyMember;
import com.tencent.esecureshark.MESecure.DailyTemplateItem;
import com.tencent.esecureshark.MESecure.DailyTemplateStruct;
import com.tencent.esecureshark.MESecure.SCESecureDlyAddDaily;
import com.tencent.esecureshark.MESecure.SCESecureDlyCommentReport;
import com.tencent.esecureshark.MESecure.SCESecureDlyCreateWXShare;
import com.tencent.esecureshark.MESecure.SCESecureDlyDelDaily;
import com.tencent.esecureshark.MESecure.SCESecureDlyEditDaily;
import com.tencent.esecureshark.MESecure.SCESecureDlyGetDailyList;
import com.tencent.esecureshark.MESecure.SCESecureDlyGetUserDailyContent;
import com.tencent.esecureshark.MESecure.SCESecureDlyIncSynReport;
import com.tencent.esecureshark.MESecure.SCESecureDlyPraiseReport;
import com.tencent.esecureshark.MESecure.SCESecureDlyUnpraiseReport;
import com.tencent.esecureshark.MESecure.SCESecureDlyUpdateReport;
import com.tencent.esecureshark.MESecure.ReturnValue;

import ralmevel.controller.mgr.BaseManager;
import ralmevel.model.session.AppInfo;
import ralmevel.model.session.DeviceInfo;
import ralmevel.model.database.ContactLocalDb;
import ralmevel.model.data.SharkResult;
import ralmevel.model.data.DailyNewData;
import ralmevel.model.data.DailyNewData.DailyNewType;
import ralmevel.model.data.DailyNewReportData;
import ralmevel.model.data.DailyNewReportData.ReportCommentData;
import ralmevel.model.data.DailyNewReportData.ReportData;
import ralmevel.model.data.DailyNewReportData.ReportPraiseData;
import ralmevel.model.data.SyncInfo;
import ralmevel.model.database.DailyNewDao;
import ralmevel.model.net.SharkErrorUtil;
import ralmevel.model.net.RespondUtil;
import ralmevel.model.sp.ClientTmpDataSP;
import ralmevel.model.util.Logger;
import ralmevel.view.view.lock.FileUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class DailyNewManager extends BaseManager {
	/**
	 * Set by addDaily, editDaily and deleteDaily; each call overwrites it, so with several of
	 * these requests in flight only the latest caller's listener is held.
	 */
	DailyNewCallBack operationListener;

	/**
	 * Listeners of loadReports, keyed by a random UUID with its dashes removed (36 characters
	 * become 32); the same key travels in the request's DailyUpdateParams.
	 */
	HashMap readListeners = new HashMap();
	/**
	 * Set by loadDailyList and set to null by releaseListListener.
	 */
	DailyListCallBack listListener;
	/**
	 * Only replaced when getUserDailyContent gets a non-null callback, so a call with null keeps
	 * the earlier listener.
	 */
	DailyContentCallBack contentListener;
	/**
	 * Praise, unpraise and comment callbacks, keyed by ReportRequestContext.toKey with that
	 * request's command; a null callback is never stored.
	 */
	HashMap praiseCallbacks = new HashMap();
	ReportDataCallBack reportListener;
	WXShareCallBack shareListener;

	/**
	 * Returns the database snapshot at once; the server list arrives later through onSharkResult
	 * under DailyNewListRead.
	 */
	public ArrayList loadDailyList(DailyListCallBack callBack) {
		this.listListener = callBack;
		// 先返回本地数据库数据，再向服务器拉取
		ArrayList dbDailyNews = DailyNewDao.getDailyNews(AppInfo.application);
		SCESecureDlyGetDailyList rsp = new SCESecureDlyGetDailyList();
		CSESecureDlyGetDailyList req = new CSESecureDlyGetDailyList();
		req.comInput = getCommonInput();
		req.userId = req.comInput.userId;
		req.corpId = req.comInput.corpId;
		int dlyId = 0;
		req.dlyId = dlyId;
		// No request data rides along, so the list answer is handled from the response alone.
		CallBackCmdHolder cbh = new CallBackCmdHolder(
				DailyCallBackCmd.DailyNewListRead, null);
		super.sendRequest(9304, cbh, req, rsp,
				10000);
		return dbDailyNews;
	}

	/**
	 * Turns a DailyNewData into an add request; the data object itself is the context handed back
	 * with the answer.
	 */
	public void addDaily(DailyNewData data, DailyNewCallBack callBack) {
		this.operationListener = callBack;
		SCESecureDlyAddDaily rsp = new SCESecureDlyAddDaily();
		CSESecureDlyAddDaily req = new CSESecureDlyAddDaily();

		req.comInput = super.getCommonInput();
		req.corpId = req.comInput.corpId;
		req.createrUId = req.comInput.userId;
		req.dlyType = data.DailyType.getTypeId();
		// pushMod is 1 only when reminders are on, and watchMod has the opposite sense of
		// EnableAllSee: EnableRemind true with EnableAllSee false gives pushMod 1 and watchMod 1.
		int pushMod = 0;
		int watchMod = 0;
		if (data.EnableRemind) {
			pushMod = 1;
		}
		if (data.EnableAllSee) {
			watchMod = 0;
		} else {
			watchMod = 1;
		}
		req.pushMod = pushMod;
		req.watchMod = watchMod;
		req.useTemp = data.IsTemplate;
		req.temp = data.TemplateComment;
		req.desc = data.Remark;
		req.title = data.Title;
		// Without reminders timeInfo is left as the new request object holds it.
		if (data.EnableRemind) {
			DailyDateTimeInfo dateTimeInfo = buildRemindTime(data.DailyType);
			req.timeInfo = dateTimeInfo;
		}
		// Senders get role 1 and readers role 2; an id present in both lists yields two entries.
		req.member = new ArrayList<DailyMember>();
		if (data.MemberIdList != null && data.MemberIdList.size() > 0) {
			// 发送人
			for (Long id : (ArrayList<Long>) data.MemberIdList) {
				long uid = id.longValue();
				DailyMember member = new DailyMember();
				member.role = 1;
				member.userId = (int) uid;
				req.member.add(member);
			}
		}
		if (data.ReaderIdList != null && data.ReaderIdList.size() > 0) {
			// 被关心人
			for (Long id : (ArrayList<Long>) data.ReaderIdList) {
				long uid = id.longValue();
				DailyMember member = new DailyMember();
				member.role = 2;
				member.userId = (int) uid;
				req.member.add(member);
			}
		}
		CallBackCmdHolder cbh = new CallBackCmdHolder(
				DailyCallBackCmd.DailyNewAdd, data);
		super.sendRequest(9301, cbh, req, rsp, 10000);
	}

	/**
	 * Same mapping as addDaily, but targets data.DailyId and sends neither the creator nor the
	 * useTemp flag.
	 */
	public void editDaily(DailyNewData data, DailyNewCallBack callBack) {
		this.operationListener = callBack;
		SCESecureDlyEditDaily rsp = new SCESecureDlyEditDaily();
		CSESecureDlyEditDaily req = new CSESecureDlyEditDaily();

		req.comInput = super.getCommonInput();
		req.corpId = req.comInput.corpId;
		req.dailyId = data.DailyId;
		req.dlyType = data.DailyType.getTypeId();
		int pushMod = 0;
		int watchMod = 0;
		if (data.EnableRemind) {
			pushMod = 1;
		}
		if (data.EnableAllSee) {
			watchMod = 0;
		} else {
			watchMod = 1;
		}
		req.pushMod = pushMod;
		req.watchMod = watchMod;
		req.desc = data.Remark;
		req.title = data.Title;
		req.temp = data.TemplateComment;
		if (data.EnableRemind) {
			DailyDateTimeInfo dateTimeInfo = buildRemindTime(data.DailyType);
			req.timeInfo = dateTimeInfo;
		}
		req.member = new ArrayList<DailyMember>();
		if (data.MemberIdList != null && data.MemberIdList.size() > 0) {
			// 发送人
			for (Long id : (ArrayList<Long>) data.MemberIdList) {
				long uid = id.longValue();
				DailyMember member = new DailyMember();
				member.role = 1;
				member.userId = (int) uid;
				req.member.add(member);
			}
		}
		if (data.ReaderIdList != null && data.ReaderIdList.size() > 0) {
			// 被关心人
			for (Long id : (ArrayList<Long>) data.ReaderIdList) {
				long uid = id.longValue();
				DailyMember member = new DailyMember();
				member.role = 2;
				member.userId = (int) uid;
				req.member.add(member);
			}
		}
		// Sets all 31 bits below the sign bit of the mask.
		req.dlyInfoMask = 0x7fffffff;
		CallBackCmdHolder cbh = new CallBackCmdHolder(
				DailyCallBackCmd.DailyNewEdit, data);
		super.sendRequest(9302, cbh, req, rsp, 10000);
	}

	/**
	 * Every reminder gets the same triggerTime and lastTime; only triggerDay depends on the report
	 * type.
	 */
	private DailyDateTimeInfo buildRemindTime(DailyNewType dailyType) {
		DailyDateTimeInfo dateTimeInfo = new DailyDateTimeInfo();
		dateTimeInfo.triggerTime = 64800L;
		dateTimeInfo.lastTime = 7200L;
		// triggerDay 为按位表示的提醒日期
		switch (dailyType) {
		case DayReport:
			dateTimeInfo.triggerDay = 31;
			break;
		case WeekReport:
			dateTimeInfo.triggerDay = 16;
			break;
		case MonthReport:
			dateTimeInfo.triggerDay = 1073741824;
			break;
		}
		return dateTimeInfo;
	}

	/**
	 * The id itself, boxed as an Integer, is the context handed back with the answer.
	 */
	public void deleteDaily(int dailyId, DailyNewCallBack callBack) {
		this.operationListener = callBack;
		SCESecureDlyDelDaily rsp = new SCESecureDlyDelDaily();
		CSESecureDlyDelDaily req = new CSESecureDlyDelDaily();
		req.comInput = super.getCommonInput();
		req.corpId = req.comInput.corpId;
		req.dailyId = dailyId;
		CallBackCmdHolder cbh = new CallBackCmdHolder(
				DailyCallBackCmd.DailyNewDelete, dailyId);
		super.sendRequest(9303, cbh, req, rsp, 10000);
	}

	/**
	 * Sends one member's report for a daily and date, stamped with the local version so the server
	 * can compare it with its own.
	 */
	public void submitReport(int dailyId, long dailyDate,
			long submitMemberId, ReportData report,
			ReportDataCallBack reportListener) {
		this.reportListener = reportListener;
		// May be null when that daily and date have never been synced; cLastUpTime then goes out
		// as 0.
		SyncInfo syncInfo = DailyNewDao.getDailyNewVersion(
				AppInfo.application, dailyId, dailyDate);
		SCESecureDlyUpdateReport rsp = new SCESecureDlyUpdateReport();
		CSESecureDlyUpdateReport req = new CSESecureDlyUpdateReport();
		req.comInput = super.getCommonInput();
		req.corpId = req.comInput.corpId;
		req.dailyId = dailyId;
		req.date = dailyDate;
		// The member id is narrowed to int, keeping only its low 32 bits.
		req.userId = (int) submitMemberId;
		req.other = report.Remark;
		req.suggest = report.Suggest;
		req.summary = report.Summary;
		req.next = report.NextReport;
		req.text = report.DoneReport;
		// Each template text becomes one item in list order; a null or empty list leaves tempItem
		// unset.
		if (report.TempReports != null && report.TempReports.size() > 0) {
			req.tempItem = new DailyTemplateStruct();
			req.tempItem.item = new ArrayList<DailyTemplateItem>();
			for (String tmpRepText : report.TempReports) {
				DailyTemplateItem item = new DailyTemplateItem();
				item.text = tmpRepText;
				req.tempItem.item.add(item);
			}
		}
		req.cLastUpTime = syncInfo != null ? syncInfo.updateVersionTime : 0;
		// The context keeps the report and the SyncInfo read above, for the answer handler.
		ReportRequestContext reportRequestContext = new ReportRequestContext(
				dailyId, dailyDate, submitMemberId, report, syncInfo);
		CallBackCmdHolder cbh = new CallBackCmdHolder(
				DailyCallBackCmd.DailyNewReportSubmit, reportRequestContext);
		super.sendRequest(9306, cbh, req, rsp,
				10000);
	}

	/**
	 * 
	 * @param dailyId
	 *            :日报Id
	 * @param dailyDate
	 *            :日期
	 * @param praiseTargetMemberId
	 *            :日报提交人Id
	 */
	public void praiseReport(int dailyId, long dailyDate,
			long praiseTargetMemberId, ReportPraiseCallBack callBack) {

		// Same version lookup as submitReport: no local SyncInfo sends cLastUpTime 0.
		SyncInfo syncInfo = DailyNewDao.getDailyNewVersion(
				AppInfo.application, dailyId, dailyDate);

		SCESecureDlyPraiseReport rsp = new SCESecureDlyPraiseReport();
		CSESecureDlyPraiseReport req = new CSESecureDlyPraiseReport();

		req.comInput = super.getCommonInput();
		req.corpId = req.comInput.corpId;
		req.dailyId = dailyId;
		req.date = dailyDate;
		req.targetUId = (int) praiseTargetMemberId;//被赞的人
		req.srcUId = req.comInput.userId;//处理的人
		req.cLastUpTime = syncInfo != null ? syncInfo.updateVersionTime : 0;

		// The current user is stored as the acting member and the text is null, since a praise
		// carries none.
		ReportRequestContext reportRequestContext = new ReportRequestContext(
				dailyId, dailyDate, praiseTargetMemberId, req.comInput.userId,
				null, syncInfo);
		CallBackCmdHolder cbh = new CallBackCmdHolder(
				DailyCallBackCmd.DailyNewReportPraise, reportRequestContext);

		if (callBack != null) {
			praiseCallbacks.put(reportRequestContext
					.toKey(DailyCallBackCmd.DailyNewReportPraise), callBack);
		}

		sendRequest(9308, cbh, req, rsp, 10000);

	}

	/**
	 * Mirror of praiseReport with its own command, so its callback is stored under the UnPraise
	 * key.
	 */
	public void unpraiseReport(int dailyId, long dailyDate,
			long praiseTargetMemberId, ReportPraiseCallBack callBack) {
		SyncInfo syncInfo = DailyNewDao.getDailyNewVersion(
				AppInfo.application, dailyId, dailyDate);
		SCESecureDlyUnpraiseReport rsp = new SCESecureDlyUnpraiseReport();
		CSESecureDlyUnpraiseReport req = new CSESecureDlyUnpraiseReport();
		req.comInput = super.getCommonInput();
		req.corpId = req.comInput.corpId;
		req.dailyId = dailyId;
		req.date = dailyDate;
		req.targetUId = (int) praiseTargetMemberId;
		req.srcUId = req.comInput.userId;
		req.cLastUpTime = syncInfo != null ? syncInfo.updateVersionTime : 0;
		ReportRequestContext reportRequestContext = new ReportRequestContext(
				dailyId, dailyDate, praiseTargetMemberId, req.comInput.userId,
				null, syncInfo);
		CallBackCmdHolder cbh = new CallBackCmdHolder(
				DailyCallBackCmd.DailyNewReportUnPraise, reportRequestContext);

		if (callBack != null) {
			praiseCallbacks.put(reportRequestContext
					.toKey(DailyCallBackCmd.DailyNewReportUnPraise), callBack);
		}

		sendRequest(9309, cbh, req, rsp, 10000);

	}

	/**
	 * The target member fills both targetUId and repoUId, and isComment is always false from this
	 * method; the comment text also goes into the context.
	 */
	public void commentReport(int dailyId, long dailyDate,
			long praiseTargetMemberId, String comment,
			ReportPraiseCallBack callBack) {
		SyncInfo syncInfo = DailyNewDao.getDailyNewVersion(
				AppInfo.application, dailyId, dailyDate);
		SCESecureDlyCommentReport rsp = new SCESecureDlyCommentReport();
		CSESecureDlyCommentReport req = new CSESecureDlyCommentReport();

		req.comInput = super.getCommonInput();
		req.corpId = req.comInput.corpId;
		req.dailyId = dailyId;
		req.date = dailyDate;
		req.targetUId = (int) praiseTargetMemberId;
		req.repoUId = (int) praiseTargetMemberId;
		req.text = comment;
		req.srcUId = req.comInput.userId;
		req.isComment = false;
		req.cLastUpTime = syncInfo != null ? syncInfo.updateVersionTime : 0;
		ReportRequestContext reportRequestContext = new ReportRequestContext(
				dailyId, dailyDate, praiseTargetMemberId, req.comInput.userId,
				comment, syncInfo);
		CallBackCmdHolder cbh = new CallBackCmdHolder(
				DailyCallBackCmd.DailyNewReportComment, reportRequestContext);
		if (callBack != null) {
			praiseCallbacks.put(reportRequestContext
					.toKey(DailyCallBackCmd.DailyNewReportComment), callBack);
		}
		sendRequest(9310, cbh, req, rsp, 10000);
	}

	/**
	 * Returns a merged, filtered and ordered list from the database, and asks the server for
	 * changes since the stored version.
	 */
	public ArrayList loadReports(DailyNewData parentDaily, long dailyDate,
			DailyListLoadCallBack listListener) {
		// A fresh key per call, so overlapping loads keep separate listeners; with a null listener
		// the key is still sent but maps to nothing.
		String key = UUID.randomUUID().toString().replace("-", "");
		if (listListener != null) {

			readListeners.put(key, listListener);
		}
		// 先返回本地数据库数据，再向服务器拉取增量
		long time0 = System.currentTimeMillis();
		ArrayList dbReports = DailyNewDao.getDailyNewReports(
				AppInfo.application, parentDaily.DailyId, dailyDate);
		Logger.debugWithTag("daily db2", "cost time : "
				+ (System.currentTimeMillis() - time0));
		// 合并数据库中的日报和成员列表，防止有漏掉的人员
		long time1 = System.currentTimeMillis();
		// Adds an empty row for each member who has no stored report.
		ArrayList dbCombineRepurts  =mergeReportsWithMembers(parentDaily, dailyDate,
				dbReports);
		Logger.debugWithTag("daily db3", "cost time : "
				+ (System.currentTimeMillis() - time1));
		long time2 = System.currentTimeMillis();
		SyncInfo parentSyncInfo = DailyNewDao.getDailyNewVersion(
				AppInfo.application, parentDaily.DailyId, dailyDate);
		Logger.debugWithTag("daily db4", "cost time : "
				+ (System.currentTimeMillis() - time2));
		SCESecureDlyIncSynReport rsp = new SCESecureDlyIncSynReport();
		CSESecureDlyIncSynReport req = new CSESecureDlyIncSynReport();
		req.comInput = super.getCommonInput();
		req.corpId = req.comInput.corpId;
		req.dailyId = parentDaily.DailyId;
		req.date = dailyDate;
		// With no stored version updateTime is 0.
		req.updateTime = parentSyncInfo != null ? parentSyncInfo.updateVersionTime
				: 0;
		// A copy of the merged list goes into the request context, so the visibility and ordering
		// filters below, which change this list in place, leave the answer's list as it is.
		DailyUpdateParams dailyUpdateParams = new DailyUpdateParams(key,
				parentDaily, new ArrayList(dbCombineRepurts));
		CallBackCmdHolder cbh = new CallBackCmdHolder(
				DailyCallBackCmd.DailyNewReportListRead, dailyUpdateParams);

		// fillUserNames writes into the report objects themselves, and the copy above holds the
		// same objects, so the names also show in the context's list.
		filterByVisibility(dbCombineRepurts, req.comInput.userId,
				parentDaily.isAdmin(), parentDaily.ReaderIdList,
				parentDaily.EnableAllSee);

		long time3 = System.currentTimeMillis();
		fillUserNames(dbCombineRepurts);
		Logger.debugWithTag("daily db5", "cost time : "
				+ (System.currentTimeMillis() - time3));
		filterReports(dbCombineRepurts, parentDaily.ReaderIdList,
				req.comInput.userId);
		// Sent once the reports are no longer touched here, as the answer changes them.
		super.sendRequest(9305, cbh, req, rsp,
				10000);

		return dbCombineRepurts;
	}

	/**
	 * Starts from every stored report and appends a blank one for each member without one.
	 * Example: stored reports for members 5 and 7, members [5, 6, 7], gives [r5, r7, blank 6].
	 */
	private ArrayList mergeReportsWithMembers(DailyNewData parentDaily,
			long dailyDate, ArrayList dbReports) {
		ArrayList reports = new ArrayList();
		SparseArray dbReportsMap = new SparseArray();
		if (dbReports != null && dbReports.size() > 0) {
			for (Object o : dbReports) {
				DailyNewReportData dailyNewReportData = (DailyNewReportData) o;
				// Keys are member ids narrowed to int; for a repeated member id the later report
				// wins in the map, yet both stay in the list.
				dbReportsMap.append((int) dailyNewReportData.memberId,
						dailyNewReportData);
			}
		}
		if (dbReports != null) {
			reports.addAll(dbReports);
		}
		// A null MemberIdList throws NullPointerException; a member listed twice without a stored
		// report gets two blank rows, as the map is not updated.
		for (Long id : (ArrayList<Long>) parentDaily.MemberIdList) {
			long uid = id.longValue();
			DailyNewReportData report = (DailyNewReportData) dbReportsMap
					.get((int) uid);

			if (report == null) {
				report = new DailyNewReportData();
				report.memberId = uid;
				report.dailyId = parentDaily.DailyId;
				report.dailyDate = dailyDate;
				reports.add(report);

			}
		}
		return reports;
	}

	/**
	 * Takes its common input straight from DeviceInfo instead of getCommonInput, and sets no
	 * corpId.
	 */
	public void getUserDailyContent(int uid, int dailyId,
			long dailyBeginDateTime, long dailyEndDateTime,
			DailyContentCallBack callBack) {
		CSESecureDlyGetUserDailyContent req = new CSESecureDlyGetUserDailyContent();
		SCESecureDlyGetUserDailyContent rsp = new SCESecureDlyGetUserDailyContent();
		req.uid = uid;
		CommonInput comm = DeviceInfo.getInstance().commonInput;
		req.comInput = comm;
		req.dlyId = dailyId;
		req.beginDate = dailyBeginDateTime;
		req.endDate = dailyEndDateTime;
		CallBackCmdHolder cbh = new CallBackCmdHolder(
				DailyCallBackCmd.PeopleReportRequest, null);
		if (callBack != null) {
			contentListener = callBack;
		}
		sendRequest(9316, cbh, req, rsp, 10000);
	}

	/**
	 * Drafts are stored as Base64 of the serialized report under "dailyId,dailyDate,memberId";
	 * dailyId 12, date 5 and member 34 give "12,5,34".
	 */
	public void saveReportCache(int dailyId, long dailyDate, long memberId,
			ReportData data) {
		ClientTmpDataSP.putTempData(dailyId + "," + dailyDate + "," + memberId,
				FileUtils.serializeToBase64(data));
	}

	public void removeReportCache(int dailyId, long dailyDate, long memberId) {
		ClientTmpDataSP.removeTempData(dailyId + "," + dailyDate + "," + memberId);
	}

	/**
	 * Returns null when nothing or only blank text is stored under the key.
	 */
	public ReportData loadReportCache(int dailyId, long dailyDate, long memberId) {
		String tmpData = ClientTmpDataSP.getTempData(dailyId + "," + dailyDate + ","
				+ memberId);
		ReportData ret = null;
		if (FileUtils.isNotBlank(tmpData)) {
			ret = (ReportData) FileUtils.deserializeFromBase64(tmpData);
		}
		return ret;
	}

	/**
	 * The ",comment" suffix keeps a comment draft from clashing with the report draft of the same
	 * daily, date and member.
	 */
	public void saveCommentCache(int dailyId, long dailyDate, long targetMember,
			String commentContent) {
		ClientTmpDataSP.putTempData(dailyId + "," + dailyDate + "," + targetMember
				+ ",comment", commentContent);
	}

	public void removeCommentCache(int dailyId, long dailyDate, long targetMemeber) {
		ClientTmpDataSP.removeTempData(dailyId + "," + dailyDate + "," + targetMemeber
				+ ",comment");
	}

	/**
	 * Gives an empty string rather than null when no draft is stored.
	 */
	public String loadCommentCache(int dailyId, long dailyDate, long targetMemeber) {
		String tmpData = ClientTmpDataSP.getTempData(dailyId + "," + dailyDate + ","
				+ targetMemeber + ",comment");
		String ret;
		if (FileUtils.isNotBlank(tmpData)) {
			ret = tmpData;
		} else {
			ret = "";
		}
		return ret;
	}

	public void releaseListListener() {
		if (listListener != null) {
			listListener = null;
		}
	}

	/**
	 * Each onXResult method below passes the answer to dispatchResult with its own command and a
	 * new handler bound to this manager.
	 */
	private void onListReadResult(SharkResult result) {
		dispatchResult(result, DailyCallBackCmd.DailyNewListRead,
				new GetDailyListCallback(this));
	}

	private void onAddResult(SharkResult result) {
		dispatchResult(result, DailyCallBackCmd.DailyNewAdd, new AddDailyCallback(this));
	}

	private void onEditResult(SharkResult result) {
		dispatchResult(result, DailyCallBackCmd.DailyNewEdit, new EditDailyCallback(this));
	}

	private void onDeleteResult(SharkResult result) {
		dispatchResult(result, DailyCallBackCmd.DailyNewDelete, new DelDailyCallback(this));
	}

	private void onPraiseResult(SharkResult result) {
		dispatchResult(result, DailyCallBackCmd.DailyNewReportPraise,  new PraiseReportCallback(this));
	}

	private void onUnpraiseResult(SharkResult result) {
		dispatchResult(result, DailyCallBackCmd.DailyNewReportUnPraise, new UnpraiseReportCallback(this));
	}

	private void onCommentResult(SharkResult result) {
		dispatchResult(result, DailyCallBackCmd.DailyNewReportComment, new CommentReportCallback(this));
	}

	private void onSubmitResult(SharkResult result) {
		dispatchResult(result, DailyCallBackCmd.DailyNewReportSubmit,
				new ReportUpdateHandler(this));
	}

	private void onReportListResult(SharkResult result) {
		dispatchResult(result, DailyCallBackCmd.DailyNewReportListRead, new IncSynReportCallback(this));
	}

	private void onPeopleReportResult(SharkResult result) {

		dispatchResult(result, DailyCallBackCmd.PeopleReportRequest, new GetUserDailyContentCallback(this));
	}

	/**
	 * Synchronized on the manager; looks up names for the report's writer, every commenter and
	 * every praiser, and writes them into the objects in place.
	 */
	synchronized void fillUserNames(List dbCombineReports) {
		Iterator iterator = dbCombineReports.iterator();
		while (iterator.hasNext()) {
			DailyNewReportData dr = (DailyNewReportData) iterator.next();
			dr.MemberName = ContactLocalDb.getEmployeeName((int) dr.memberId);

			if (dr.comments != null && dr.comments.size() > 0) {
				for (ReportCommentData comment : (ArrayList<ReportCommentData>) dr.comments) {
					comment.CommentUName = ContactLocalDb.getEmployeeName((int) comment.CommentUId);
				}
			}

			if (dr.praises != null && dr.praises.size() > 0) {
				for (ReportPraiseData praise : (ArrayList<ReportPraiseData>) dr.praises) {
					praise.PraiseUName = ContactLocalDb.getEmployeeName((int) praise.PraiseUId);
				}
			}
		}

	}

    //阅读人中已写日报的和当前用户移到列表最前面，未写日报的阅读人移除
	void filterReports(List dbCombineReports,
			List readerId, long userId) {
		// Walks from the end so removals never shift unvisited entries; inserting at index 0 keeps
		// readers in their first order. Example: [A reader with text, B, U current user, C reader
		// without text] gives [A, U, B], and C is dropped.
		ArrayList dailyNewReportDataList = new ArrayList();
		for (int i = dbCombineReports.size() - 1; i >= 0; i--) {
			DailyNewReportData data = (DailyNewReportData) dbCombineReports
					.get(i);
			// contains uses equals on the boxed Long, so it only matches when readerId holds Long
			// values.
			if (readerId != null && readerId.contains(data.memberId)) {
				if (FileUtils.isNotBlank(data.reportData.DoneReport)) {
					//有日报的放到最前面
					dailyNewReportDataList.add(0, data);
				}
				dbCombineReports.remove(i);
			} else if (data.memberId == userId) {
				dailyNewReportDataList.add(data);
				dbCombineReports.remove(i);
			}
			// Comments are sorted on every entry walked, including those dropped.
			data.sortComment();
		}
		dbCombineReports.addAll(0, dailyNewReportDataList);
	}

	void filterByVisibility(List dbCombineReports,
			long userId, boolean isAdmin, List readerIdList, boolean EnableAllSee) {
		// Unless the user is admin or all may see, only the user's own row and readers' rows stay;
		// a null reader list removes nothing. Example: members 3, 4 and 9, user 3, readers [9]
		// leaves rows 3 and 9.
		if (!(isAdmin || EnableAllSee)) {
			for (int i = dbCombineReports.size() - 1; i >= 0; i--) {
				if (((DailyNewReportData) dbCombineReports.get(i)).memberId != userId) {
					if (readerIdList != null && !readerIdList.contains(((DailyNewReportData) dbCombineReports
							.get(i)).memberId)) {
						dbCombineReports.remove(i);
					}
				}
			}
		}

	}
    /**
     * The listener gets the response, the context and an error, which is null on success; a
     * missing response passes null with a fixed "network or server error, please try again later"
     * message.
     */
    private  void dispatchResult(SharkResult result, DailyCallBackCmd cmd,  ReportUpdateListener listener){
		String error = null;
		// The tag must be a CallBackCmdHolder, or this cast throws ClassCastException.
		CallBackCmdHolder cbh = (CallBackCmdHolder) result.callback.getTag();
		if(cbh.cmd == cmd){
			JceStruct rsp = result.response;
			if(rsp != null){
				ReturnValue ret;
				ret = listener.getRetVal(rsp);
				// Success is judged from both the transport code and the response's own
				// ReturnValue; on failure the message comes from SharkErrorUtil.
				if(!RespondUtil.parseResult(Integer.valueOf(result.retCode), ret).success){
					error = SharkErrorUtil.parseResponse(result).message;
				}
				listener.onReportUpdated(rsp, cbh.context, error);
			}else{
				error = "网络或服务器异常，请稍候重试";
				listener.onReportUpdated(null, cbh.context, error);
			}
		}
	}



	/**
	 * Each of the eleven commands has exactly one handler here, and the holder carries one
	 * command, so at most one handler acts on any answer.
	 */
	@Override
	public void onSharkResult(SharkResult result) {
		onListReadResult(result);
		onAddResult(result);
		onEditResult(result);
		onDeleteResult(result);

		onReportListResult(result);
		onPraiseResult(result);
		onUnpraiseResult(result);
		onSubmitResult(result);
		onCommentResult(result);
		onPeopleReportResult(result);
        onCreateWXResult(result);
	}



	/**
	 * Packs the share data as a JSON string; dailyId is narrowed to int, keeping its low 32 bits,
	 * and no corpId is set.
	 */
	public void createWXShare(long dailyId,long date,String  title,String content, WXShareCallBack shareListener ){
        this.shareListener  = shareListener;
        CSESecureDlyCreateWXShare req = new CSESecureDlyCreateWXShare();
        req.comInput = super.getCommonInput();
        req.dlyId = new Long(dailyId).intValue();
        req.wxshare = new DCW_WXShareInfo();
        JSONObject json = new JSONObject();
        try {
            json.put("appalias", "RalmeVel/MorningMeeting");
            json.put("dailyid" , String.valueOf(dailyId));
            json.put("dailydate" , String.valueOf(date));
            json.put("title", title);
            json.put("content", content);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        req.wxshare.data = json.toString();
        req.date = date;
        // Uses the four-argument sendRequest, unlike every other call here.
        super.sendRequest(9319, new CallBackCmdHolder(
                DailyCallBackCmd.DailyCrateWX, null), req,
                new SCESecureDlyCreateWXShare());

    }


    /**
     * Hands the share answer to CreateWXShareCallback.
     */
    private void onCreateWXResult(SharkResult result) {

        dispatchResult(result, DailyCallBackCmd.DailyCrateWX,
                new CreateWXShareCallback(this));

    }
}
