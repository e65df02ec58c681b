package ralmevel.view.view.calendartimepicker;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

/**
 * One item per day from fromDate up to (not including) the day of toDate, shown with the given
 * date format in GMT+08:00. getItemValue selects that day and returns this adapter, so getMonth
 * and getDay then read the selected day.
 */
public class DateWheelAdapter implements WheelAdapter {
	private final List<Calendar> days = new ArrayList<Calendar>();
	private final SimpleDateFormat format;
	private int selected;

	public DateWheelAdapter(Date fromDate, Date toDate, String pattern) {
		TimeZone zone = CalendarTimePicker.TIME_ZONE;
		format = new SimpleDateFormat(pattern);
		format.setTimeZone(zone);
		Calendar day = Calendar.getInstance(zone);
		day.setTime(fromDate);
		Calendar end = Calendar.getInstance(zone);
		end.setTime(toDate);
		end.set(end.get(Calendar.YEAR), end.get(Calendar.MONTH), end.get(Calendar.DATE), 0, 0, 0);
		end.set(Calendar.MILLISECOND, 0);
		while (day.before(end)) {
			days.add((Calendar) day.clone());
			day.add(Calendar.DATE, 1);
		}
	}

	@Override
	public int getItemsCount() {
		return days.size();
	}

	@Override
	public String getItemText(int index) {
		return format.format(days.get(index).getTime());
	}

	@Override
	public Object getItemValue(int index) {
		selected = index;
		return this;
	}

	/**
	 * The selected day's month, zero-based as in Calendar.
	 */
	public int getMonth() {
		return days.get(selected).get(Calendar.MONTH);
	}

	public int getDay() {
		return days.get(selected).get(Calendar.DAY_OF_MONTH);
	}
}
