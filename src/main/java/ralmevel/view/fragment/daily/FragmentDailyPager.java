package ralmevel.view.fragment.daily;

import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.ralmevel.R;

import ralmevel.controller.mgr.BaseManager;
import ralmevel.controller.mgr.daily.DailyNewReportTimeData;
import ralmevel.model.data.DailyNewData;
import ralmevel.model.data.DailyNewReportData;
import ralmevel.model.data.DailyNewReportData.ReportData;
import ralmevel.model.data.MemberInfo;
import ralmevel.model.session.AppInfo;
import ralmevel.model.session.UserSession;
import ralmevel.view.fragment.BaseFragment;
import ralmevel.view.view.DailyInputPopup;
import ralmevel.view.view.pullrefresh.PullToRefreshListView;

import java.util.ArrayList;

/**
 * One page of FragmentDaily's pager: the reports of the shown daily for one period (day, week or
 * month). The page's period is its pager position, 999 being the current one.
 */
public class FragmentDailyPager extends BaseFragment {

	/** The section labels of a report, per daily type. */
	public static enum DailyTypeLable {
		DAY_THIS_CYCLE("今日工作"),
		DAY_LAST_CYCLE("昨日完成"),
		WEEK_THIS_CYCLE("本周工作"),
		WEEK_SUMMARY("本周总结"),
		WEEK_NEXT_CYCLE("下周计划"),
		MONTH_THIS_CYCLE("本月工作"),
		MONTH_SUMMARY("本月总结"),
		MONTH_NEXT_CYCLE("下月计划");

		private String lable;

		private DailyTypeLable(String lable) {
			this.lable = lable;
		}

		public String getLable() {
			return lable;
		}
	}

	DailyNewData dailyData;
	/** This page's period. */
	DailyNewReportTimeData searchData;
	/** The reports shown, one per member (an empty one for a member who has not submitted). */
	ArrayList<DailyNewReportData> reports = new ArrayList<DailyNewReportData>();
	DailyReportAdapter adapter;
	PullToRefreshListView refreshList;
	/** The page is on screen. */
	boolean active;
	int pageIndex;
	/** The report the comment input answers. */
	DailyNewReportData selectedReport;
	DailyInputPopup inputPopup;
	private DailyDataReceiver receiver;
	/**
	 * Heights (px) that ScrollToItemClickListener keeps free under a report it scrolls to: the
	 * keyboard, the input card and the list footer; 0 until something measures them.
	 */
	int keyboardHeight;
	int cardHeight;
	int footerHeight;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_daily_pager, container, false);
		pageIndex = getArguments() == null ? 999 : getArguments().getInt("fragment_load_data", 999);
		refreshList = (PullToRefreshListView) rootView.findViewById(R.id.daily_report_list);
		adapter = new DailyReportAdapter(this);
		refreshList.getRefreshableView().setAdapter(adapter);
		refreshList.setOnRefreshListener(new PagerRefreshListener(this));

		receiver = new DailyDataReceiver(this);
		LocalBroadcastManager.getInstance(AppInfo.application).registerReceiver(receiver,
				new IntentFilter("com.tencent.ralmevel.daily.datareceiver"));

		FragmentDaily parent = (FragmentDaily) getParentFragment();
		if (parent != null) {
			parent.pagers.put(pageIndex, this);
			if (FragmentDaily.currentDaily != null && parent.reportTime != null) {
				setData(FragmentDaily.currentDaily, parent.reportTime);
			}
		}
		return rootView;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		active = false;
		if (receiver != null) {
			LocalBroadcastManager.getInstance(AppInfo.application).unregisterReceiver(receiver);
			receiver = null;
		}
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		active = isVisibleToUser;
	}

	/**
	 * Shows daily for this page's period: the period is the one time points at, moved by this
	 * page's distance from time's position.
	 */
	public void setData(DailyNewData daily, DailyNewReportTimeData time) {
		dailyData = daily;
		// A new time data is the current period at position 999, as time's is; moving it to time's
		// period moves it to time's position too.
		searchData = new DailyNewReportTimeData(daily.DailyType, 999);
		searchData.setSearchTime(time.SearchTime);
		searchData.setPosition(pageIndex);
		loadData();
	}

	/** Shows the stored reports at once, then syncs them with the server (9305). */
	public void loadData() {
		if (dailyData == null || searchData == null || adapter == null) {
			return;
		}
		active = true;
		new PagerLoadThread(this).start();
	}

	/** Pull to refresh. */
	public void reloadData() {
		loadData();
	}

	public void refreshList() {
		adapter.refresh();
	}

	/** The report of member uid on this page, or null. */
	public ReportData getReport(long uid) {
		for (DailyNewReportData report : reports) {
			if (report.memberId == uid) {
				return report.reportData;
			}
		}
		return null;
	}

	/** Puts data as member uid's report and shows it. */
	public void updateReport(long uid, ReportData data) {
		for (DailyNewReportData report : reports) {
			if (report.memberId == uid) {
				report.reportData = data;
			}
		}
		adapter.refresh();
	}

	/** Opens the report history of member uid in this daily. */
	public void showHistory(long uid) {
		if (dailyData == null) {
			return;
		}
		MemberInfo info = new MemberInfo();
		info.memberId = (int) uid;
		info.type = dailyData.DailyId;
		info.order = dailyData.DailyType.getTypeId();
		info.title = dailyData.Remark;
		info.memberIds = dailyData.ReaderIdList;
		info.selected = dailyData.IsTemplate;
		// only the member's own reports can be edited from the history
		info.visible = uid == UserSession.getInstance().userId;
		openPage(info, FragmentDailyHistory.class, 1);
	}

	/** Opens the comment input for report. */
	public void showReply(DailyNewReportData report) {
		selectedReport = report;
		if (inputPopup == null) {
			inputPopup = new DailyInputPopup(getActivity());
			inputPopup.setCallback(new CommentInputListener(this));
		}
		inputPopup.setInputText(BaseManager.getDailyNewManager().loadCommentCache(dailyData.DailyId,
				searchData.SearchTime, report.memberId));
		inputPopup.showAtView(rootView);
	}

	public void scrollToTop() {
		refreshList.getRefreshableView().setSelection(0);
	}

	public void dismissLoading() {
		hideLoading();
	}
}
