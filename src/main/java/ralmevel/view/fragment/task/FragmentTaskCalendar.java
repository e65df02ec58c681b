/*
 * Shows a project's stories grouped under local calendar days. setupData asks the task manager for
 * the window from two days before now to three days after, and applyCalendar turns a server
 * response into list rows. In that path buildTimeSeries widens the window to cover every dated
 * story and lists each day's midnight, groupStories files the stories into storiesByDay and
 * resolves member names, and buildItems turns the map into sorted CalendarDay rows merged into
 * items. storiesByDay is rebuilt on every response, while items and memberNames keep growing
 * across loads.
 */
package ralmevel.view.fragment.task;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.ralmevel.R;
import com.tencent.esecureshark.MESecure.SCESecureTaskGetProjectCalendar;
import com.tencent.esecureshark.MESecure.Story_Get_01;
import com.tencent.esecureshark.MESecure.Story_New_01;

import ralmevel.controller.mgr.BaseManager;
import ralmevel.model.session.AppInfo;
import ralmevel.model.data.ProjectData;
import ralmevel.model.data.StaffNode;
import ralmevel.model.database.ContactLocalDb;
import ralmevel.model.util.ListUtil;
import ralmevel.model.util.DateUtil;
import ralmevel.model.util.Logger;
import ralmevel.view.fragment.BaseFragment;
import ralmevel.view.view.lock.FileUtils;
import ralmevel.view.view.pullrefresh.PullFuturePushPassedListView;
import ralmevel.view.view.topbar.RalmeVelTopbar;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.TreeSet;

/**
 * Day-by-day list of one project's stories, keyed by the start of each local day in epoch seconds.
 * A ProjectData must arrive through onDataReceived before the view is first created, or the list
 * stays empty.
 */
public class FragmentTaskCalendar extends BaseFragment {
	private int currentYear;
	private TaskCalendarAdapter adapter;

	/**
	 * Set by the first buildItems so that the search for today's row runs once.
	 */
	private boolean scrolledToToday;
	PullFuturePushPassedListView listView;
	private RalmeVelTopbar topbar;
	ProjectData project;
	/**
	 * Maps a day start in epoch seconds (Long) to the stories shown that day; it is replaced on
	 * each applyCalendar.
	 */
	Map storiesByDay;
	/**
	 * Maps staff nodeId to name; it is created once and only added to.
	 */
	Map memberNames;
	long todayStart;// 今天0点
	long startTime;// 此list的开始、结束时间
	long endTime;
	int todayPosition = 0;// 默认第一个是今天

	/**
	 * Rows shown by the adapter; later loads are added at the front or the back and are never
	 * cleared.
	 */
	List<CalendarDay> items;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// rootView survives view recreation, so the layout and data setup run only the first time.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_task_calendar, container, false);
			topbar = (RalmeVelTopbar) rootView.findViewById(R.id.topbar);
			listView = (PullFuturePushPassedListView) rootView.findViewById(R.id.task_listview);
			listView.getListView().setDivider(getResources().getDrawable(android.R.color.transparent));
			listView.setPullRefreshEnabled(true);
			listView.setPullLoadEnabled(true);

			// Without a project the adapter is never created and no request is made.
			if (project == null)
				return rootView;
			setupData();
		} else {
			// A view can have only one parent, so the kept rootView is detached from its old
			// container before it is returned.
			ViewGroup parent = (ViewGroup) rootView.getParent();
			if (parent != null) {
				parent.removeViewInLayout(rootView);
			}
		}
		return rootView;
	}

	@Override
	public void onDataReceived(Object data) {
		// Anything other than a ProjectData is ignored, and the last project is kept.
		if (data != null && (data instanceof ProjectData))
			this.project = (ProjectData) data;
	}

	/**
	 * Subtracts the local hour, minute and second from epoch seconds: a time of 14:30:15 local
	 * loses 52215 seconds.
	 */
	long dayStartOf(long time) {
		Calendar calendar = Calendar.getInstance();
		TimeZone zone = TimeZone.getDefault();
		calendar.setTimeZone(zone);
		calendar.setTimeInMillis(time * 1000);
		return time - calendar.get(Calendar.HOUR_OF_DAY) * 3600 - calendar.get(Calendar.MINUTE) * 60
				- calendar.get(Calendar.SECOND);
	}

	/**
	 * Uses adapter and listView, so this works only after setupData has run. When timeEnd is true
	 * the new rows go before the existing ones.
	 */
	void applyCalendar(long startTime, long endTime, boolean timeEnd, boolean loadHistory, SCESecureTaskGetProjectCalendar calendar) {
		Set timeSeries = buildTimeSeries(startTime, endTime, calendar, false);
		groupStories(timeSeries, calendar);
		buildItems(timeEnd);

		listView.setLastUpdatedLabel(DateUtil.formatDateTime(System.currentTimeMillis() / 1000));
		adapter.notifyDataSetChanged();
	}

	private void setupData() {
		Calendar calendar = Calendar.getInstance();
		currentYear = calendar.get(Calendar.YEAR);
		todayStart = dayStartOf(calendar.getTimeInMillis() / 1000);

		if (project != null && !FileUtils.isBlank(project.title)) {
			topbar.setTitle(project.title);
		} else {
			topbar.setTitle(AppInfo.application.getString(R.string.task_calendar));
		}

		// project is non-null here because onCreateView returns early without it.
		long projectId = project.projectId;
		// The start is two days back and the end three days ahead of now, both keeping the current
		// time of day rather than midnight.
		calendar.add(Calendar.DAY_OF_MONTH, -2);
		long startTime = calendar.getTimeInMillis() / 1000;
		calendar.add(Calendar.DAY_OF_MONTH, 5);
		long endTime = calendar.getTimeInMillis() / 1000;

        listView.setOnRefreshListener(new CalendarPullRefreshListener(this, projectId));
        BaseManager.getTaskManager().requestProjectCalendar(projectId, startTime, endTime, new CalendarLoadCallback(this, startTime, endTime));

		adapter = new TaskCalendarAdapter(this);
		listView.getListView().setAdapter(adapter);
	}

	/**
	 * Returns day starts in ascending order. Unbegun stories stretch the range to the day of their
	 * forecast start, finished stories to their end time, and toDay pulls today in; unfinished
	 * stories never change the range.
	 */
	private Set buildTimeSeries(long startTime, long endTime, SCESecureTaskGetProjectCalendar myInfo, boolean toDay) {
		List vUnbeginStorys = myInfo.vUnbeginStorys;
		List vFinishStorys = myInfo.vFinishStorys;

		for (int i = 0; i < vUnbeginStorys.size(); ++i) {
			Story_Get_01 data = (Story_Get_01) vUnbeginStorys.get(i);
			if (data.info.ForecastStartTime < startTime)
				startTime = dayStartOf(data.info.ForecastStartTime);
			if (data.info.ForecastStartTime > endTime)
				endTime = dayStartOf(data.info.ForecastStartTime);
		}
		if (toDay) {
			Calendar calendar = Calendar.getInstance();
			calendar.set(Calendar.HOUR_OF_DAY, 0);
			calendar.set(Calendar.MINUTE, 0);
			calendar.set(Calendar.SECOND, 0);
			calendar.set(Calendar.MILLISECOND, 0);
			long todayStart = calendar.getTimeInMillis() / 1000;

			if (todayStart < startTime)
				startTime = todayStart;
			if (todayStart > endTime)
				endTime = todayStart;
		}
		for (int i = 0; i < vFinishStorys.size(); ++i) {
			Story_Get_01 data = (Story_Get_01) vFinishStorys.get(i);
			if (data.EndTime < startTime)
				startTime = data.EndTime;
			if (data.EndTime > endTime)
				endTime = data.EndTime;
		}

		Set timeSet = new TreeSet();
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(startTime * 1000);
		calendar.set(Calendar.HOUR_OF_DAY, 0);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);
		long begin = calendar.getTimeInMillis() / 1000;

		long end = dayStartOf(endTime);
		// Steps with Calendar.DATE rather than adding 86400, so every step lands on a local
		// midnight. A range from Monday 10:00 to Wednesday 09:00 yields Monday, Tuesday and
		// Wednesday.
		while (begin <= end) {
			Logger.debugWithTag("timeSeries", DateUtil.formatDateTime(begin));
			timeSet.add(begin);
			calendar.add(Calendar.DATE, 1);
			begin = calendar.getTimeInMillis() / 1000;
		}
		return timeSet;
	}

	/**
	 * Unbegun stories go under the day of their forecast start, finished ones under the day of
	 * their end time, and every unfinished one under today.
	 */
	private void groupStories(Set timeSeries, SCESecureTaskGetProjectCalendar myInfo) {
		storiesByDay = new HashMap();
		List vUnbeginStorys = myInfo.vUnbeginStorys;
		List vUnFinishStorys = myInfo.vUnFinishStorys;
		List vFinishStorys = myInfo.vFinishStorys;
		Set members = new HashSet();

		if (!ListUtil.isEmpty(vUnbeginStorys)) {
			for (Iterator itor = vUnbeginStorys.iterator(); itor.hasNext();) {
				Story_Get_01 story = (Story_Get_01) itor.next();
				Story_New_01 info = story.info;
				members.addAll(info.vMembers);
				Long time = dayStartOf(info.ForecastStartTime);
				if (storiesByDay.containsKey(time)) {
					((List) storiesByDay.get(time)).add(story);
				} else {
					List list = new ArrayList();
					list.add(story);
					storiesByDay.put(time, list);
				}
			}
		}
		if (!ListUtil.isEmpty(vFinishStorys)) {
			for (Iterator itor = vFinishStorys.iterator(); itor.hasNext();) {
				Story_Get_01 data = (Story_Get_01) itor.next();
				members.addAll(data.info.vMembers);
				Long time = dayStartOf(data.EndTime);
				if (storiesByDay.containsKey(time)) {
					((List) storiesByDay.get(time)).add(data);
				} else {
					List list = new ArrayList();
					list.add(data);
					storiesByDay.put(time, list);
				}
			}
		}

		if (!ListUtil.isEmpty(vUnFinishStorys)) {
			Long dayStart = dayStartOf(Calendar.getInstance().getTimeInMillis()/1000);
			for (Iterator itor = vUnFinishStorys.iterator(); itor.hasNext();) {
				Story_Get_01 data = (Story_Get_01) itor.next();
				members.addAll(data.info.vMembers);
				if (storiesByDay.containsKey(dayStart))
					((List) storiesByDay.get(dayStart)).add(data);
				else {
					List list = new ArrayList();
					list.add(data);
					storiesByDay.put(dayStart, list);
				}
			}
		}

		// Every day in the series gets at least an empty list, so days without stories still get a
		// row.
		Iterator timeIterator = timeSeries.iterator();
		while (timeIterator.hasNext()) {
			Long time = (Long) timeIterator.next();
			if (!storiesByDay.containsKey(time)) {
				List list = new ArrayList();
				storiesByDay.put(time, list);
			}
		}

		// Looks up the names for the member ids collected from all three lists in one local query.
		List staffs = ContactLocalDb.listEmployeesByIdSet(members);
		if (memberNames == null)
			memberNames = new HashMap();
		if (!ListUtil.isEmpty(staffs)) {
			for (int i = 0; i < staffs.size(); i++) {
				StaffNode staff = (StaffNode) staffs.get(i);
				memberNames.put(staff.nodeId, staff.name);
			}
		}
	}

	private void buildItems(boolean timeEnd) {
		if (items == null)
			items = new ArrayList();

		// The keys come from a HashMap in no set order, hence the sort below.
		List list = new ArrayList();
		Set set = storiesByDay.keySet();
		for (Iterator itor = set.iterator(); itor.hasNext();) {
			Long time = (Long) itor.next();
			CalendarDay calendarDay = new CalendarDay(this, new Date(time * 1000), (List) storiesByDay.get(time));
			list.add(calendarDay);
		}
		Collections.sort(list, new CalendarDayComparator(this));

		if (timeEnd)
			items.addAll(0, list);
		else
			items.addAll(items.size(), list);

		// startTime and endTime record the dates of the first and last rows in seconds.
		if (items.size() > 0) {
			startTime = items.get(0).date.getTime() / 1000;
			endTime = items.get(items.size() - 1).date.getTime() / 1000;
		}

		// If no row matches today, todayPosition keeps its default of 0 and the search is not
		// retried.
		if (!scrolledToToday) {
			long today = dayStartOf(Calendar.getInstance().getTimeInMillis() / 1000);
			for (int i = 0; i < items.size(); ++i) {
				CalendarDay calendarDay = items.get(i);
				if (calendarDay.date.compareTo(new Date(today * 1000)) == 0) {
					todayPosition = i;
					break;
				}
			}

			scrolledToToday = true;
		}
	}
}
