/*
 * Rebuilds the month, day and week ranges when the year wheel moves, notifying the picker's
 * OnTimeChangedListener first, and skips each wheel that is hidden.
 */
package ralmevel.view.view.calendartimepicker;

import android.view.View;

import ralmevel.model.util.DateUtil;

import java.util.List;

class YearChangeListener implements OnWheelChangedListener {

	final List longMonths, shortMonths;
	
	final CalendarTimePicker timePicker;
	
	YearChangeListener(CalendarTimePicker timePicker, List longMonthsList,
			List shortMonthsList) {
		this.timePicker = timePicker;
		longMonths = longMonthsList;
		shortMonths = shortMonthsList;
	}
	
	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		if (timePicker.listener != null)
			timePicker.listener.onChanged();
		int year_num = newValue + CalendarTimePicker.START_YEAR;
		// Month comes from the month wheel's current item, where item 0 is month 1.
		int month_num = timePicker.monthWheel.getCurrentItem() + 1;
		
		if(timePicker.monthWheel.getVisibility() == View.VISIBLE){
			// Example with a limit of March 2024: moving to 2024 gives months 1 to 3, and any
			// other year gives 1 to 12.
			int maxMonth = year_num == timePicker.selectedYear && timePicker.hasSelectedDate==true ? timePicker.selectedMonth : 12;
			timePicker.monthWheel.setViewAdapter(new NumericWheelAdapter(1, maxMonth));
		}
		
		if(timePicker.dayWheel.getVisibility() == View.VISIBLE){
			int maxDay = longMonths.contains(String.valueOf(month_num)) ? 31
					: shortMonths.contains(String.valueOf(month_num)) ? 30
							: (year_num % 4 == 0 && year_num % 100 != 0)
									|| (year_num % 400 == 0) ? 29 : 28;
			if(timePicker.hasSelectedDate==true && year_num == timePicker.selectedYear && month_num == timePicker.selectedMonth){
				maxDay = timePicker.selectedDay;
			}
			timePicker.dayWheel
					.setViewAdapter(new NumericWheelAdapter(1, maxDay));
		}
		
		if(timePicker.weekWheel.getVisibility() == View.VISIBLE){
			// Week count of the year comes from DateUtil and is cut to the limit week only in the
			// limit year.
			int maxWeek = DateUtil.weeksInYear(year_num);
			if(year_num == timePicker.selectedYear && timePicker.hasSelectedDate == true){
				maxWeek = timePicker.selectedWeek;
			}
			timePicker.weekWheel.setViewAdapter(new NumericWheelAdapter(1,
					maxWeek));
		}
	}
}
