/*
 * Shows the user's daily, weekly or monthly reports in a pager, with a top-bar drop-down to switch
 * reports and a menu to create one. On creation it binds views, loads the report list through the
 * daily manager with a callback, and picks the report to show: the last one viewed, which is saved
 * in shared preferences, or else the first. It then posts a delayed load. showDailyPager builds a
 * new pager adapter, positions it, pushes the current report and time data to every page fragment
 * in pagers, and sets the date title. Report choices and incoming ids are all saved under one
 * preferences key, so the next visit restores them.
 */
package ralmevel.view.fragment.daily;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.ralmevel.R;

import ralmevel.controller.frame.FragmentArgs;
import ralmevel.controller.mgr.BaseManager;
import ralmevel.controller.mgr.daily.DailyListCallBack;
import ralmevel.controller.mgr.daily.DailyNewReportTimeData;
import ralmevel.model.data.DailyNewData;
import ralmevel.model.sp.DailyNoticeSP;
import ralmevel.model.util.ListUtil;
import ralmevel.model.util.Logger;
import ralmevel.view.fragment.BaseFragment;
import ralmevel.view.view.CalendarTimeCallback;
import ralmevel.view.view.topbar.RalmeVelTopbar;
import ralmevel.view.view.topbar.TopbarIcon;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Hashtable;
import java.util.List;

public class FragmentDaily extends BaseFragment {

	/**
	 * 标题导航栏
	 * */
	RalmeVelTopbar topbar;
	TextView dateTitleView;
	/**
	 * 上一天按钮
	 * */
	private ImageView prevDayButton;

	/**
	 * 下一天按钮
	 * */
	ImageView nextDayButton;

	ViewPager dailyPager;

	/**
	 * 日历选择框
	 * */
	private View dateChangeView;

	/** 空 */
	private View emptyView;

	/** 创建日报 */
	private View createButton;

	/**
	 * Holds the pager position and the date title; null until the first showDailyPager, and reset
	 * to position 999 on every report change.
	 */
	DailyNewReportTimeData reportTime;

	private DailyPagerAdapter pagerAdapter;

	ArrayList dailyList;

	/**
	 * Static, so it outlives this fragment instance and is shared by every FragmentDaily;
	 * loadDailyList overwrites it in both branches on each view creation.
	 */
	static DailyNewData currentDaily;

	/**
	 * Page fragments keyed by Integer; showDailyPager pushes the current report and time to each.
	 */
	public Hashtable<Integer, FragmentDailyPager> pagers = new Hashtable<Integer, FragmentDailyPager>();
	private DailyListCallBack dataSource;
	
	// 向上层传递的日报历史记录信息用于直接跳转至查看某日的日报
	private DailyTarget selectedTarget;

	/**
	 * Create-menu entries in fixed order: index 0, 1 and 2 are day, week and month.
	 */
	private static final List menuItems = new ArrayList();

	static {
		menuItems.clear();
		menuItems.add(0, DailyCreateMenu.Daily_Day);
		menuItems.add(1, DailyCreateMenu.Daily_Week);
		menuItems.add(2, DailyCreateMenu.Daily_Month);
	}

	CalendarTimeCallback viewListener = new DailyViewListener(this);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_daily, container, false);

		bindViews();

		initDataSource();
		dailyList = BaseManager.getDailyNewManager().loadDailyList(
				dataSource);
		// Runs before the delayed DailyLoadRunnable, which fires 170 ms later, so the title and
		// current report are already set from this list.
		loadDailyList();
		mainHandler.postDelayed(new DailyLoadRunnable(this), 170);


		rootView.setOnClickListener(new RootClickListener(this));

		return rootView;
	}

	@Override
	public void onDataReceived(Object data) {
		super.onDataReceived(data);

		// 记录上次进入的日报id
		if (data != null && data instanceof DailyTarget) {
			SharedPreferences.Editor editor = DailyNoticeSP.instance.edit();
			editor.putLong("long_last_daily_id", ((DailyTarget) data).id);
			editor.commit();
			selectedTarget = (DailyTarget) data;
		}
		if (data != null && data instanceof DailyNewData) {
			// 记录上次进入的日报id
			SharedPreferences.Editor editor = DailyNoticeSP.instance.edit();
			editor.putLong("long_last_daily_id",
					((DailyNewData) data).DailyId);
			editor.commit();
		}

		if (data != null && data instanceof Long) {
			// 记录上次进入的日报id
			SharedPreferences.Editor editor = DailyNoticeSP.instance.edit();
			editor.putLong("long_last_daily_id", (Long) data);
			editor.commit();
		}
	}

	@Override
	public FragmentArgs createFrame() {
		// Runs on back press: it releases the manager's list listener and drops dataSource before
		// the frame is built; onDestroy releases the listener again.
		Logger.debugWithTag("FragmentDaily", "back press");
		BaseManager.getDailyNewManager().releaseListListener();
		dataSource = null;
		return super.createFrame();
	}

	final void showDailyPager() {
		if (currentDaily != null) {
			dateChangeView.setVisibility(View.VISIBLE);
			emptyView.setVisibility(View.GONE);

			// 初始化dailyPager
			pagerAdapter = new DailyPagerAdapter(this,
					this.getChildFragmentManager());
			// A new adapter is set on every call, so each report switch rebuilds the pager.
			dailyPager.setAdapter(pagerAdapter);
			// The first showing opens page 999 and hides the next-day button; later calls return
			// to the position saved in reportTime.
			if (reportTime == null) {
				reportTime = new DailyNewReportTimeData(
						currentDaily.DailyType, 999);
				dailyPager.setCurrentItem(999);
				nextDayButton.setVisibility(View.INVISIBLE);
			} else {

				dailyPager.setCurrentItem(reportTime.getPosition());
			}

			if (pagers != null) {
				Collection<FragmentDailyPager> views = pagers.values();
				for (FragmentDailyPager pager : views) {
					pager.setData(currentDaily, reportTime);
				}
			}
			// A target from onDataReceived sets the search time. setCurrentDaily clears it, so it
			// lasts only until the user switches reports.
			if (selectedTarget != null) {
				reportTime.setSearchTime(selectedTarget.searchTime);
			}
			// 顶部日期
			if (dateTitleView != null && reportTime != null) {
				dateTitleView.setText(reportTime.TimeTitle);

			}

			dailyPager.setOnPageChangeListener(new DailyPageChangeListener(
					this));

		} else {
			dateChangeView.setVisibility(View.GONE);
			emptyView.setVisibility(View.VISIBLE);

		}
	}

	final void loadDailyList() {
		// The first report is the default, and a saved id that matches a report wins. For example,
		// a saved 42 picks the report whose DailyId is 42, while -1 (none saved) or an id that
		// matches nothing keeps the first.
		if (ListUtil.isNotEmpty(dailyList)) {
			// 默认选择第一个
			currentDaily = (DailyNewData) dailyList.get(0);

			// 恢复上次查看的日报
			long lastDaily = DailyNoticeSP.instance.getLong(
					"long_last_daily_id", -1);
			if (lastDaily != -1) {
				for (Object item : dailyList) {
					DailyNewData daily = (DailyNewData) item;
					if (daily.DailyId == lastDaily) {
						currentDaily = daily;
						break;
					}
				}
			}

			topbar.setTitle(currentDaily.Title);
			// 日报数据控制点击创建时选择创建的日报
			DailyNewData create = new DailyNewDataCreate(this);
			if (!dailyList.contains(create)) {
				dailyList.add(create);
			}
			// With two or more entries the title becomes a drop-down of reports.
			if (dailyList.size() > 1) {

				topbar.setDragList(dailyList, new DailyTopbarItemListener(this), false);
			}
			topbar.setRightIcon(TopbarIcon.MORE, new DailyTopbarMenuClickListener(this));

		} else {
			// No reports: a plain title and a null currentDaily, so showDailyPager shows the empty
			// view.
			topbar.setTitle(R.string.app_daily);
			currentDaily = null;
		}

	}

	/**
	 * Switching reports clears selectedTarget, saves the id for the next visit and resets the time
	 * data to position 999 before the pager is rebuilt.
	 */
	final void setCurrentDaily(DailyNewData daily) {
		selectedTarget = null;
		currentDaily = daily;
		// 记录 上次查看Daily的位置，方便下次进入时恢复之前的自动选中日报
		SharedPreferences.Editor editor = DailyNoticeSP.instance.edit();
		editor.putLong("long_last_daily_id", daily.DailyId);
		editor.commit();
		reportTime = new DailyNewReportTimeData(this.currentDaily.DailyType,
				999);
		showDailyPager();
	}

	/**
	 * A pick in the top bar's daily list: the create entry opens the create menu, a daily is shown.
	 */
	final void selectDaily(DailyNewData daily) {
		if (daily instanceof DailyNewDataCreate) {
			showCreateMenu();
			return;
		}
		topbar.setTitle(daily.Title);
		setCurrentDaily(daily);
	}

	final void showCreateMenu() {
		showItemDialog(menuItems, new DailyCreateMenuHandler(this));

	}

	private void bindViews() {
		showLoading("请稍候...", false);
		topbar = (RalmeVelTopbar) rootView.findViewById(R.id.topbar);

		prevDayButton = (ImageView) rootView.findViewById(R.id.btn_prev_day);
		nextDayButton = (ImageView) rootView.findViewById(R.id.btn_next_day);
		dateTitleView = (TextView) rootView.findViewById(R.id.current_date);
		dailyPager = (ViewPager) rootView.findViewById(R.id.daily_data_pager);
		dailyPager.setId(1);

		dateChangeView = rootView.findViewById(R.id.daily_date_change_view);
		dateChangeView.setVisibility(View.GONE);
		emptyView = rootView.findViewById(R.id.daily_empty_view);

		createButton = rootView.findViewById(R.id.daily_create_button);
		createButton.setOnClickListener(new DailyFirstClickListener(this));
		prevDayButton.setOnClickListener(new DailySecondClickListener(this));
		nextDayButton.setOnClickListener(new DailyThirdClickListener(this));
		dateTitleView.setOnClickListener(new TitleClickListener(this));

	}

	final void previousDay() {
		// ViewPager clamps an index outside its page range, so stepping past either end does
		// nothing.
		dailyPager.setCurrentItem(dailyPager.getCurrentItem() - 1);
	}

	final void nextDay() {
		dailyPager.setCurrentItem(dailyPager.getCurrentItem() + 1);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		BaseManager.getDailyNewManager().releaseListListener();
	}

	private void initDataSource() {
		// Created once; a later onCreateView keeps the existing provider unless createFrame has
		// nulled it.
		if (dataSource == null) {
			dataSource = new DailyDataProvider(this);
		}
	}

	/**
	 * toString returns the display label instead of the constant name.
	 */
	static enum DailyCreateMenu{
		Daily_Day("日报"),
		Daily_Week("周报"),
		Daily_Month("月报");
		
		private String name;
		DailyCreateMenu(String str){
			name = str;
		}
		public String toString(){
			return name;
		}
	}

	/**
	 * Top-bar menu labels; toString returns the label.
	 */
	static enum DailyTopbarMenu {
		CreateDaily("创建"),
		AsReaderComment("作为关注者发言"),
		Settings("设置"), // 设置
		MyDailyHistory_Day("我的日报记录"), // 我的日报
		MyDailyHistory_Week("我的周报记录"), // 我的周报
		MyDailyHistory_Month("我的月报记录"), // 我的月报
		Urged("发送催办");

		private String name;

		private DailyTopbarMenu(String name) {
			this.name = name;
		}

		@Override
		public String toString() {
			return this.name;
		}
	}

	/**
	 * Pseudo-report used as the last drop-down entry. A DailyId of -999 marks it, and selectDaily
	 * opens the create menu instead of showing it.
	 */
	public static class DailyNewDataCreate extends DailyNewData {

		final FragmentDaily fragment;
	
		public DailyNewDataCreate(FragmentDaily fragment) {
			this.fragment = fragment;
			this.DailyId = -999;
		}

		@Override
		public String getTitle() {

			return "创建";
		}

		@Override
		public int getIcon() {

			return R.drawable.daily_adddna;
		}
	}
}
