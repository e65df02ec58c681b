/*
 * Rebuilds the day wheel's range whenever the month wheel moves, after first notifying the
 * picker's OnTimeChangedListener if one is set.
 */
package ralmevel.view.view.calendartimepicker;

import android.view.View;

import java.util.List;

class MonthChangeListener implements OnWheelChangedListener {
	final CalendarTimePicker timePicker;

	final List longMonths, shortMonths;

	MonthChangeListener(CalendarTimePicker timePicker, List longMonths,
			List shortMonths) {
		this.timePicker = timePicker;
		this.longMonths = longMonths;
		this.shortMonths = shortMonths;
	}

	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		if (timePicker.listener != null)
			timePicker.listener.onChanged();
		final int year_num = timePicker.yearWheel.getCurrentItem()
				+ CalendarTimePicker.START_YEAR;
		// Wheel item 0 is month 1. The day range follows the month and the current year, so
		// February 2023 gives 28, and it is cut to the limit day only in the limit year and month;
		// nothing happens while the day wheel is hidden.
		final int month_num = newValue + 1;
		
		if(timePicker.dayWheel.getVisibility() == View.VISIBLE){
			int selectDay = longMonths.contains(String.valueOf(month_num)) ? 31
					: shortMonths.contains(String.valueOf(month_num)) ? 30
							: (timePicker.yearWheel.getCurrentItem() + CalendarTimePicker.START_YEAR)
									% 4 == 0
									&& (timePicker.yearWheel.getCurrentItem() + CalendarTimePicker.START_YEAR)
											% 100 != 0
									|| (timePicker.yearWheel.getCurrentItem() + CalendarTimePicker.START_YEAR)
											% 400 == 0 ? 29 : 28;
			if(timePicker.hasSelectedDate==true && year_num == timePicker.selectedYear && month_num == timePicker.selectedMonth){
				selectDay = timePicker.selectedDay;
			}
			timePicker.dayWheel.setViewAdapter(new NumericWheelAdapter(1,
					selectDay));
		}
	}
}
