package ralmevel.view.fragment.daily;

import java.util.Calendar;

import ralmevel.view.view.CalendarTimeCallback;

/**
 * The date picked in the calendar: the pager moves to the period that holds it.
 */
class DailyViewListener implements CalendarTimeCallback {
	final FragmentDaily daily;

	DailyViewListener(FragmentDaily daily) {
		this.daily = daily;
	}

	@Override
	public void onCancel() {
	}

	@Override
	public void onConfirm(Calendar calendar) {
		if (daily.reportTime == null) {
			return;
		}
		daily.reportTime.setCalendar(calendar);
		daily.dailyPager.setCurrentItem(daily.reportTime.getPosition());
	}
}
