/*
 * Builds a date, time or week picker out of wheel views found in a supplied layout. Each set*
 * method runs initWheels, which finds every wheel and gives it an adapter, a range and a starting
 * item; the set* method then hides the wheels its mode does not use. An upper limit from
 * setCalendar narrows the year, month, day and week ranges, and the year and month listeners
 * reread those limit fields to rebuild ranges later. getCalendar turns the visible wheels back
 * into a Calendar in GMT+08:00.
 */
package ralmevel.view.view.calendartimepicker;

import android.view.View;

import com.tencent.ralmevel.R;

import ralmevel.model.util.DateUtil;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Hashtable;
import java.util.List;
import java.util.TimeZone;

public class CalendarTimePicker {
	private boolean hideWholeDate;
    private View view;
    
	/**
	 * Upper-limit date from setCalendar, not the user's choice: month is 1-based and the week
	 * comes from DateUtil.weekOfYear.
	 */
	int selectedYear, selectedMonth, selectedDay, selectedWeek;
	/**
	 * Set only while a limit exists; every range check tests it first, so zeros left by a null
	 * limit never cap a range.
	 */
	boolean hasSelectedDate;
	
	/**
	 * Set by setWholeDate; getCalendar then reads the date from the whole-date wheel instead of
	 * the year, month and day wheels.
	 */
	private boolean wholeDateMode;
    
	OnTimeChangedListener listener;
	
    public void setView(View view){
    	this.view = view;
    }
    
    /**
     * @param view
     * @param showTime 是否显示时、分滚轮
     */
	public CalendarTimePicker(View view, boolean showTime) {
		this.view = view;
		this.showTime = showTime;
		setView(view);
	}
	
	/**
	 * 显示时、分滚轮
	 * @param hideWholeDate 为true时隐藏整日期滚轮
	 */
	public CalendarTimePicker(View view, boolean calendarType, boolean hideWholeDate){
		this.view = view;
		this.showTime = true;
		this.hideWholeDate = hideWholeDate;
		setView(view);
	}
	
	private boolean showTime;

	/**
	 * Month is zero-based like Calendar.MONTH and day is 1-based. The hour and minute wheels are
	 * hidden but left at item 0, so with showTime on getCalendar gives 00:00.
	 */
	public void setDate(int year, int month, int day) {
		setDateTime(year, month, day, 0, 0);
		hourWheel.setVisibility(View.GONE);
		minuteWheel.setVisibility(View.GONE);
		wholeDateWheel.setVisibility(View.GONE);
		weekWheel.setVisibility(View.GONE);
	}
	
	/**
	 * With bool true, one whole-date wheel spanning now to three months ahead replaces the year,
	 * month and day wheels; hideWholeDate hides it either way.
	 */
	public void setWholeDate(Boolean bool, int year, int month, int day, int selectedHour, int selectedMinute){
		wholeDateMode = bool;
        initWheels(year, month, day, selectedHour, selectedMinute, 0);
        if (wholeDateMode) {
        	yearWheel.setVisibility(View.GONE);
        	monthWheel.setVisibility(View.GONE);
        	dayWheel.setVisibility(View.GONE);
        	wholeDateWheel.setVisibility(View.VISIBLE);
        } else {
        	yearWheel.setVisibility(View.VISIBLE);
        	monthWheel.setVisibility(View.VISIBLE);
        	dayWheel.setVisibility(View.VISIBLE);
        	wholeDateWheel.setVisibility(View.GONE);
        }
        if(hideWholeDate){
        	wholeDateWheel.setVisibility(View.GONE);
        }
        weekWheel.setVisibility(View.GONE);
	}
	
	public void setDateTime(int year, int month, int day, int selectedHour, int selectedMinute) {
        initWheels(year, month, day, selectedHour, selectedMinute, 0);
	}
	
	public void setTime(int hour, int minute) {
        initWheels(0, 0, 0, hour, minute, 0);
        yearWheel.setVisibility(View.GONE);
        monthWheel.setVisibility(View.GONE);
        dayWheel.setVisibility(View.GONE);
        wholeDateWheel.setVisibility(View.GONE);
        weekWheel.setVisibility(View.GONE);
	}
	
	public void setYearMonth(int year, int month) {
        initWheels(year, month,1, 0,0,0);
        hourWheel.setVisibility(View.GONE);
        minuteWheel.setVisibility(View.GONE);
        dayWheel.setVisibility(View.GONE);
        wholeDateWheel.setVisibility(View.GONE);
        weekWheel.setVisibility(View.GONE);
	}
	
	/**
	 * Leaves only the year and week wheels; the visible week wheel is what makes getCalendar use
	 * week mode. selectedWeek counts from 1.
	 */
	public void setWeek(int year, int selectedWeek) {
        initWheels(year, 0,0, 0,0,selectedWeek);
        hourWheel.setVisibility(View.GONE);
        minuteWheel.setVisibility(View.GONE);
        dayWheel.setVisibility(View.GONE);
        wholeDateWheel.setVisibility(View.GONE);
        monthWheel.setVisibility(View.GONE);
	}
	
	/**
	 * 设置可选日期范围
	 * @param truncateAtCalendar 可选日期的上限，为null时不限制
	 */
	public void setCalendar(Calendar truncateAtCalendar) {
		if(truncateAtCalendar == null){
			selectedYear = 0;
			selectedMonth = 0;
			selectedDay = 0;
			selectedWeek = 0;
			hasSelectedDate = false;
		}else{
			selectedYear = truncateAtCalendar.get(Calendar.YEAR);
			selectedMonth = truncateAtCalendar.get(Calendar.MONTH) + 1;
			selectedDay = truncateAtCalendar.get(Calendar.DAY_OF_MONTH);
			selectedWeek = DateUtil.weekOfYear(DateUtil.startOfDayUtc(truncateAtCalendar));
			hasSelectedDate = true;
		}
	}

	public static final TimeZone TIME_ZONE = TimeZone.getTimeZone("GMT+08:00");
	
	WheelView yearWheel;
	WheelView monthWheel;
	WheelView weekWheel;
	WheelView dayWheel;
	private WheelView wholeDateWheel;
	/**
	 * Year of each whole-date wheel entry by index, since the entries show only month and day.
	 */
	private Hashtable indexToYear;
	private WheelView hourWheel;
	private WheelView minuteWheel;
	/**
	 * View whose wheels already have listeners, so repeated set* calls attach them only once.
	 */
	private View listenedView;

	/**
	 * Year of item 0 on the year wheel, so 2024 is item 34; the listeners add it back to get the
	 * year.
	 */
	static int START_YEAR = 1990;
	private static int END_YEAR = 2100;
	
	/**
	 * Month argument is zero-based, while the limit month in this.selectedMonth is 1-based, hence
	 * selectedMonth + 1 in the day checks.
	 */
	private void initWheels(int selectedYear, int selectedMonth, int selectedDay, int selectedHour, int selectedMinute, int selectedWeek){
		String longMonths[] = { "1", "3", "5", "7", "8", "10", "12" };
		String shortMonths[] = { "4", "6", "9", "11" };
		final List longMonthsList = Arrays.asList(longMonths);
		final List shortMonthsList = Arrays.asList(shortMonths);
		
		yearWheel = (WheelView) view.findViewById(R.id.time_picker_year);
		int maxYear = hasSelectedDate ? this.selectedYear : END_YEAR;
		yearWheel.setViewAdapter(new NumericWheelAdapter(START_YEAR, maxYear));
		yearWheel.setCyclic(true);
		yearWheel.setLabel("年");
		yearWheel.setCurrentItem(selectedYear - START_YEAR);

		monthWheel = (WheelView) view.findViewById(R.id.time_picker_month);
		final int[] maxMonth = {(selectedYear == this.selectedYear && hasSelectedDate)? this.selectedMonth : 12};
		monthWheel.setViewAdapter(new NumericWheelAdapter(1, maxMonth[0]));
		monthWheel.setCyclic(true);
		monthWheel.setLabel("月");
		monthWheel.setCurrentItem(selectedMonth);
		
		weekWheel = (WheelView) view.findViewById(R.id.time_picker_week);
		int maxWeek = DateUtil.weeksInYear(selectedYear);
		if(selectedYear == this.selectedYear && hasSelectedDate){
			maxWeek = this.selectedWeek;
		}
		weekWheel.setViewAdapter(new NumericWheelAdapter(1, maxWeek));
		weekWheel.setCyclic(true);
		weekWheel.setLabel("周");
		weekWheel.setCurrentItem(selectedWeek - 1);
		
		dayWheel = (WheelView) view.findViewById(R.id.time_picker_day);
		dayWheel.setCyclic(true);

		// Gregorian day count of month selectedMonth + 1: February has 29 days in 2024 and 2000
		// but 28 in 1900, a century year not divisible by 400.
		final int[] maxDay = {
			longMonthsList.contains(String.valueOf(selectedMonth + 1))? 31 :
				shortMonthsList.contains(String.valueOf(selectedMonth + 1))? 30 :
					(selectedYear % 4 == 0 && selectedYear % 100 != 0) || (selectedYear % 400 == 0)? 29 : 28
		};
		if(hasSelectedDate && selectedYear == this.selectedYear && selectedMonth + 1 == this.selectedMonth){
			maxDay[0] = this.selectedDay;
		}
		dayWheel.setViewAdapter(new NumericWheelAdapter(1, maxDay[0]));
		dayWheel.setLabel("日");
		dayWheel.setCurrentItem(selectedDay - 1);
		
		wholeDateWheel = (WheelView) view.findViewById(R.id.time_picker_whole_date);
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT+08:00"));
        Date fromDate = calendar.getTime();
        calendar.add(Calendar.MONTH, 3);
        Date toDate = calendar.getTime();
        indexToYear = new Hashtable();
        // Starts at about the time of fromDate and steps a day while still before the end, so
        // index n is n days on; starting from 20 December, index 12 falls on 1 January and records
        // the next year.
        Calendar tmpCalendar = Calendar.getInstance(TimeZone.getTimeZone("GMT+08:00"));
        int count = 0;
        // 记录整日期滚轮每一项对应的年份
        while(tmpCalendar.before(calendar)){
        	indexToYear.put(count, tmpCalendar.get(Calendar.YEAR));
        	tmpCalendar.add(Calendar.DATE, 1);
        	count ++;
        }
		wholeDateWheel.setViewAdapter(new DateWheelAdapter(fromDate, toDate, "MM月dd日"));
		wholeDateWheel.setCyclic(false);
		wholeDateWheel.setLabel("");
		wholeDateWheel.setCurrentItem(0);
		
		hourWheel = (WheelView) view.findViewById(R.id.time_picker_hour);
		minuteWheel = (WheelView) view.findViewById(R.id.time_picker_min);
        
		if(showTime){
	        hourWheel.setVisibility(View.VISIBLE);
	        minuteWheel.setVisibility(View.VISIBLE);
	        
			hourWheel.setViewAdapter(new NumericWheelAdapter(0, 23));
			hourWheel.setCyclic(true);
			hourWheel.setLabel("时");
			hourWheel.setCurrentItem(selectedHour);
			
			minuteWheel.setViewAdapter(new NumericWheelAdapter(0, 59));
			minuteWheel.setCyclic(true);
			minuteWheel.setLabel("分");
			minuteWheel.setCurrentItem(selectedMinute);
		} else {
			hourWheel.setVisibility(View.GONE);
			minuteWheel.setVisibility(View.GONE);
		}
		
		if (listenedView != view) {
			OnWheelChangedListener yearListener = new YearChangeListener(this, longMonthsList, shortMonthsList);
			OnWheelChangedListener monthListener = new MonthChangeListener(this, longMonthsList, shortMonthsList);
			yearWheel.addChangingListener(yearListener);
			monthWheel.addChangingListener(monthListener);
			
			OnWheelChangedListener dayListener = new PickerChangeListener(this);
			dayWheel.addChangingListener(dayListener);
			listenedView = view;
		}
		
		int screenWidth = wheelHeight;
		// Integer division comes first: wheelHeight 1080 gives 10 * 3 = 30, and anything under 100
		// gives 0, so wheelHeight must be set before a set* call.
		int itemTextSize = screenWidth / 100 * 3;
		dayWheel.textSize = itemTextSize;
		monthWheel.textSize = itemTextSize;
		yearWheel.textSize = itemTextSize;
		weekWheel.textSize = itemTextSize;
		hourWheel.textSize = itemTextSize;
		minuteWheel.textSize = itemTextSize;
		wholeDateWheel.textSize = itemTextSize;
	}

	/**
	 * Outside week mode the Calendar starts at the current time, and only year, month, day and,
	 * with showTime, hour and minute are overwritten; every other field keeps the moment of the
	 * call.
	 */
	public Calendar getCalendar() {
		Calendar calendar = null;
		
		// Week item 0 is week 1 of the year shown on the year wheel.
		if(weekWheel.getVisibility() == View.VISIBLE){
			int year = yearWheel.getCurrentItem() + START_YEAR;
			int week = weekWheel.getCurrentItem() + 1;
			calendar = DateUtil.weekCalendar(year, week);
		}else{
			calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT+08:00"));
			int hour = hourWheel.getCurrentItem();
			int minute = minuteWheel.getCurrentItem();
			if (wholeDateMode) {
				DateWheelAdapter adapter = (DateWheelAdapter) wholeDateWheel
						.getCurrentItemValue();
				calendar.set((Integer) indexToYear.get(wholeDateWheel.getCurrentItem()), adapter.getMonth(), adapter.getDay());
			} else {
				// Month item index is used as the zero-based Calendar month; day item 0 is day 1.
				calendar.set(yearWheel.getCurrentItem() + START_YEAR, monthWheel.getCurrentItem(),
						dayWheel.getCurrentItem() + 1);
			}
			
			if(showTime){
				calendar.set(Calendar.HOUR_OF_DAY, hour);
				calendar.set(Calendar.MINUTE, minute);
			}
		}
		return calendar;
	}

	public int wheelHeight;
}
