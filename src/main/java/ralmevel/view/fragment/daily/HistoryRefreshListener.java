/*
 * Pull gestures on the report history list. A refresh requests the window ending at today's UTC
 * calendar start. Load more steps the end back one cycle from the current start and requests an
 * older window. In both cases computeStartTime runs on the new end before requestHistory reads
 * fragment.startTime.
 */
package ralmevel.view.fragment.daily;

import ralmevel.model.util.DateUtil;
import ralmevel.view.view.pullrefresh.PullRefreshListener;
import ralmevel.view.view.pullrefresh.PullToRefreshBase;

import java.util.Calendar;
import java.util.TimeZone;

class HistoryRefreshListener implements PullRefreshListener {
	final FragmentDailyHistory fragment;

	HistoryRefreshListener(FragmentDailyHistory f) {
		super();
		fragment = f;
	}

	@Override
	public void onRefresh(PullToRefreshBase view) {
		Calendar calendar = DateUtil.todayUtcCalendar();
		// Times are kept in seconds, so the calendar's milliseconds are divided by 1000.
		fragment.endTime = calendar.getTimeInMillis() / 1000l;
		FragmentDailyHistory.computeStartTime(fragment, fragment.endTime);
		FragmentDailyHistory.requestHistory(fragment, true, fragment.startTime, fragment.endTime);
	}

	@Override
	public void onLoadMore(PullToRefreshBase view) {
		Calendar calendar = Calendar.getInstance(TimeZone
				.getTimeZone("GMT+00:00"));
		// startTime is in seconds and is multiplied back to milliseconds in UTC.
		calendar.setTimeInMillis(fragment.startTime * 1000l);
		// Order 1 steps back a day, 2 a week and 3 a month. For any other order the end equals the
		// old start. For example, with order 2 the new end is exactly one week before the old
		// start.
		if (fragment.reportInfo.order == 1) {
			calendar.add(Calendar.DATE, -1);
		}
		if (fragment.reportInfo.order == 3) {
			calendar.add(Calendar.MONTH, -1);
		}
		if (fragment.reportInfo.order == 2) {
			calendar.add(Calendar.WEEK_OF_YEAR, -1);
		}
		fragment.endTime = calendar.getTimeInMillis() / 1000l;
		FragmentDailyHistory.computeStartTime(fragment, fragment.endTime);
		// false marks a load-more, so the results are appended rather than replacing the list.
		FragmentDailyHistory.requestHistory(fragment, false, fragment.startTime, fragment.endTime);
	}
}
