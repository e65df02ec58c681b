package ralmevel.view.fragment.daily;

import android.view.View;

import ralmevel.view.view.CalendarTimeDialog;

/**
 * A tap on the date title opens the calendar (date only) at the period shown.
 */
class TitleClickListener implements View.OnClickListener {
	final FragmentDaily daily;

	TitleClickListener(FragmentDaily daily) {
		this.daily = daily;
	}

	@Override
	public void onClick(View view) {
		if (daily.reportTime == null) {
			return;
		}
		CalendarTimeDialog.show(daily.getActivity(), 0, daily.reportTime.getCalendar(), daily.viewListener);
	}
}
