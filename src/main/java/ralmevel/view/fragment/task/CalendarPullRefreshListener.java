/*
 * Pages the project calendar list in both directions for one user. onRefresh asks for the days
 * after calendar.startTime until it reaches the day holding project.forecastEnd. onLoadMore asks
 * for the days before calendar.endTime until it reaches the day holding project.forecastStart.
 * Each request goes to the task manager with a callback that carries the requested range back to
 * the same calendar.
 */
package ralmevel.view.fragment.task;

import android.widget.Toast;

import ralmevel.controller.mgr.BaseManager;
import ralmevel.model.session.AppInfo;
import ralmevel.model.util.DateUtil;
import ralmevel.model.util.Logger;
import ralmevel.view.view.pullrefresh.PullRefreshListener;
import ralmevel.view.view.pullrefresh.PullToRefreshBase;

import java.util.Calendar;

class CalendarPullRefreshListener implements  PullRefreshListener {
    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        // Nothing is left once the loaded start has reached the start of the forecast end day. The
        // refresh state must still be completed, or the indicator would keep spinning.
        if (calendar.startTime >= calendar.dayStartOf(calendar.project.forecastEnd)) {
            Toast toast = Toast.makeText(AppInfo.application, "没有更多数据了", Toast.LENGTH_SHORT);
            toast.show();
            calendar.listView.onRefreshComplete();
            return;
        }
        // Times are held in seconds, so they are scaled to milliseconds for Calendar and back. The
        // window starts one day after startTime and ends four days after that: a start on day 10
        // requests day 11 to day 15. Calendar.add steps by calendar days in the default time zone.
        Calendar start= Calendar.getInstance();
        start.setTimeInMillis(calendar.startTime*1000L);
        start.add(Calendar.DAY_OF_MONTH, 1);
        long startTime= start.getTimeInMillis()/1000;
        start.add(Calendar.DAY_OF_MONTH, 4);
        long endTime = start.getTimeInMillis() / 1000;

        Logger.infoWithTag("series", "request start date series data:" + DateUtil.formatDateTime(startTime));

        BaseManager.getTaskManager().requestProjectCalendar(userId, startTime, endTime,
                new CalendarForwardCallback(this, startTime, endTime));
    }

    @Override
    public void onLoadMore(PullToRefreshBase refreshView) {
        // Stops once the loaded end has reached the start of the forecast start day, completing
        // load-more so the footer resets.
        if (calendar.endTime <= calendar.dayStartOf(calendar.project.forecastStart)) {
            Toast toast = Toast.makeText(AppInfo.application, "没有更多数据了", Toast.LENGTH_SHORT);
            toast.show();
            calendar.listView.onLoadComplete();
            return;
        }
        // Mirror of onRefresh: the window ends one day before endTime and starts four days
        // earlier, so an end on day 20 requests day 15 to day 19.
        Calendar start= Calendar.getInstance();
        start.setTimeInMillis(calendar.endTime*1000L);
        start.add(Calendar.DAY_OF_MONTH, -1);
        final long endTime= start.getTimeInMillis() / 1000;
        start.add(Calendar.DAY_OF_MONTH, -4);
        final long startTime= start.getTimeInMillis() / 1000;

        Logger.infoWithTag("series", "request start date :" + DateUtil.formatDateTime(startTime));
        Logger.infoWithTag("series", "request end date:" + DateUtil.formatDateTime(endTime));
        BaseManager.getTaskManager().requestProjectCalendar(userId, startTime, endTime,
                new CalendarBackwardCallback(this, startTime, endTime));
    }

    final FragmentTaskCalendar calendar;
    /**
     * User whose project calendar is requested on every page.
     */
    final long userId;

    CalendarPullRefreshListener (FragmentTaskCalendar calendar, long userId) {
        this.calendar = calendar;
        this.userId = userId;
    }
}
