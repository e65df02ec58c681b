/*
 * Time helpers built on java.util.Calendar, many reading the clock in the fixed GMT+08:00 zone
 * while some use the device's default zone or UTC. Values move between epoch seconds, epoch
 * milliseconds and second-of-day counts, and the unit differs per method. getCheckInStatus turns
 * the current GMT+8 time and a work window into a WifiAttendanceTimeStatus with a duration and
 * leaves 0 or 43200 in the shared static offsetSeconds. Several helpers change the Calendar they
 * are given instead of a copy.
 */
package ralmevel.model.data;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class DateUtil {

	public static Date nowInGmt8() {
		Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("GMT+08:00"));
		return cal.getTime();
	}
	
	/**
	 * Returns a new Calendar on each call, so callers may change it freely.
	 */
	public static Calendar getGmt8Calendar() {
		return Calendar.getInstance(TimeZone.getTimeZone("GMT+08:00"));
	}
	
	/**
	 * Moves the instant back by the GMT+8 offset (28,800,000 ms, no DST) and then reads hour and
	 * minute in GMT+8, which gives the UTC time of day with seconds dropped; 10:30:45 in GMT+8 is
	 * 02:30 UTC and returns 9000.
	 */
	public static int toSecondOfDay(Date date) {
		Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("GMT+08:00"));
		cal.setTime(date);
		cal.add(Calendar.MILLISECOND,
			-(
				cal.get(Calendar.ZONE_OFFSET)
				+
				cal.get(Calendar.DST_OFFSET)
			)
		);
		return 
			cal.get(Calendar.HOUR_OF_DAY) * 3600
			+
			cal.get(Calendar.MINUTE) * 60;
	}
	
	/**
	 * Written by getCheckInStatus on each call: 43200 when start > end, otherwise 0.
	 */
	public static int offsetSeconds;
	
	/**
	 * Builds a UTC calendar for today with hour and minute from secondOfDay, so 30600 gives 08:30;
	 * seconds and milliseconds keep the current moment's values.
	 */
	public static Calendar fromSecondOfDay(int secondOfDay) {
		Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("Etc/GMT+0"));
		int h = secondOfDay / 3600;
		int m = (secondOfDay / 60) % 60;
		cal.set(Calendar.HOUR_OF_DAY, h);
		cal.set(Calendar.MINUTE, m);
		cal.add(Calendar.MILLISECOND, (cal.get(Calendar.ZONE_OFFSET) + cal.get(Calendar.DST_OFFSET)));
		return cal;
	}
	
	public static Long getCurrentMonthStart() {
		Calendar ca = Calendar.getInstance();
		return getMonthStart(ca);
	}
	
	/**
	 * Changes the given calendar to the first of its month at 00:00:00 and returns epoch seconds;
	 * milliseconds are not reset, and the division by 1000 drops them.
	 */
	public static Long getMonthStart(Calendar ca){
		
		ca.set(Calendar.DAY_OF_MONTH, 1);
		ca.set(Calendar.HOUR_OF_DAY, 0);
		ca.set(Calendar.MINUTE, 0);
		ca.set(Calendar.SECOND, 0);
		return ca.getTimeInMillis()/1000;
	}
	
	/**
	 * For the current month getMonthEnd returns the moment exactly one day before now, in epoch
	 * seconds, rather than a month end.
	 */
	public static Long getCurrentMonthEnd() {
		Calendar ca = Calendar.getInstance();
		return getMonthEnd(ca);
	}
	
	/**
	 * The month and the year are compared. For the current month it returns now, or now
	 * minus one day, rather than an end of day.
	 */
	public static Long getMonthEndOrYesterday(Calendar ca,boolean isMonthEnd) {
		Calendar ci = DateUtil.getGmt8Calendar();
		if (ca.get(Calendar.MONTH) == ci.get(Calendar.MONTH) && ca.get(Calendar.YEAR) == ci.get(Calendar.YEAR)){
			if (!isMonthEnd)
				ci.add(Calendar.DATE, -1);
			return ci.getTimeInMillis()/1000;
		}else {
			// Setting day 1 before adding a month keeps a long month from overflowing: Jan 31
			// becomes Jan 1, then Feb 1, then Jan 31 23:59:59. The caller's calendar is changed.
			ca.set(Calendar.DAY_OF_MONTH, 1);
			ca.add(Calendar.MONTH, 1);
			ca.add(Calendar.DAY_OF_MONTH, -1);
			ca.set(Calendar.HOUR_OF_DAY, 23);
			ca.set(Calendar.MINUTE, 59);
			ca.set(Calendar.SECOND, 59);
			return ca.getTimeInMillis()/1000;
		}
	}
	/**
	 * Behaves as getMonthEndOrYesterday with isMonthEnd false.
	 */
	public static Long getMonthEnd(Calendar ca) {
		Calendar ci = DateUtil.getGmt8Calendar();
		if (ca.get(Calendar.MONTH) == ci.get(Calendar.MONTH) && ca.get(Calendar.YEAR) == ci.get(Calendar.YEAR)){
			ci.add(Calendar.DATE, -1);
			return ci.getTimeInMillis()/1000;
		}else {
			ca.set(Calendar.DAY_OF_MONTH, 1);
			ca.add(Calendar.MONTH, 1);
			ca.add(Calendar.DAY_OF_MONTH, -1);
			ca.set(Calendar.HOUR_OF_DAY, 23);
			ca.set(Calendar.MINUTE, 59);
			ca.set(Calendar.SECOND, 59);
			return ca.getTimeInMillis()/1000;
		}
	}
	
	public static Date fromUnixSeconds(long seconds) {
		Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(seconds * 1000);
		return cal.getTime();
	}
	
	/**
	 * Saturday and Sunday are judged in GMT+8, not the device zone.
	 */
	public static boolean isWeekend() {
		Calendar ca = DateUtil.getGmt8Calendar();
		int w = ca.get(Calendar.DAY_OF_WEEK);
		return w == Calendar.SATURDAY || w == Calendar.SUNDAY;
	}

	/**
	 * The difference is treated as seconds: 5400 gives 1小时30分钟, and hours wrap at 24, so 90000
	 * gives 1小时.
	 */
	public static String formatDuration(long millis1, long millis2) {
		long duration = (millis1 - millis2);
		long hours = (duration / 3600 % 24);
		long minutes = (duration / 60 % 60);

		StringBuffer sb = new StringBuffer();
		if (hours > 0) {
			sb.append(hours).append("小时");
		}
		if (minutes > 0) {
			sb.append(minutes).append("分钟");
		}
		// Keeps the result nonempty when both parts are zero or negative: 30 gives 0分钟 and -120
		// gives -2分钟.
		if(sb.length() == 0){
			sb.append(minutes).append("分钟");
		}
		return sb.toString();
	}

	/**
	 * start and end are GMT+8 seconds of day; when they are equal no branch runs, so status stays
	 * null and duration 0. Within a branch later assignments override earlier ones, so the order
	 * of checks sets precedence.
	 */
	public static CheckInStatusResult getCheckInStatus(int start, int end) {

		CheckInStatusResult r = new CheckInStatusResult();
		int secondScale = 0;
		if (start < end) {
			secondScale = 0;
		}
		if (start > end) {
			secondScale = 43200;
		}

		// Read in GMT+8, the zone of start and end, whatever the device's zone.
		final Calendar now = DateUtil.getGmt8Calendar();
		int hour = now.get(Calendar.HOUR_OF_DAY);
		int minute = now.get(Calendar.MINUTE);
		// Includes seconds, unlike toSecondOfDay, so durations here are exact to the second.
		int secondOfDay = hour * 3600 + minute * 60 + now.get(Calendar.SECOND);
			// 上下班时间在同一天内
		if (start < end) {
			// More than 20 minutes early is long_Before_CheckIn, over 10 up to 20 is
			// before_CheckIn_ScanWifi, otherwise before_CheckIn_Urgent; duration holds the seconds
			// left.
			if (secondOfDay < start) {

				r.duration = start - secondOfDay;
				if (r.duration > 20 * 60) {
					r.status = WifiAttendanceTimeStatus.long_Before_CheckIn;
				} else if (r.duration > 10 * 60 && r.duration <= 20 * 60) {
					r.status = WifiAttendanceTimeStatus.before_CheckIn_ScanWifi;
				} else {
					r.status = WifiAttendanceTimeStatus.before_CheckIn_Urgent;
				}
			}
			// Within 20 minutes of end, before_CheckOut_ScanWifi replaces the check-in states:
			// start 32400, end 36000, now 35000 gives t0 2600 and t1 1000. during_Working needs
			// both over two hours since start and over 20 minutes to end.
			if (secondOfDay >= start && secondOfDay <= end) {
				int t0 = secondOfDay - start;
				int t1 = end - secondOfDay;
				r.duration = t0;
				// 在上班后两小时内
				if (t0 <= 2 * 60 * 60) {
					r.status = WifiAttendanceTimeStatus.during_CheckIn_Time;
				} 
				if(t0 > 2 * 60 * 60){
					r.status = WifiAttendanceTimeStatus.over_CheckIn_Time;
				}
				if (t1 <= 20 * 60) {
					r.status = WifiAttendanceTimeStatus.before_CheckOut_ScanWifi;
				}
				if (t0 > 2 * 60 * 60 && t1 > 20 * 60) {
					r.status = WifiAttendanceTimeStatus.during_Working;
				}
			}
			// Up to five minutes past end gives after_CheckOut_Urgent, later over_Time_Work;
			// duration is seconds since end.
			if (secondOfDay > end) {
				r.duration = secondOfDay - end;
				if (r.duration > 5 * 60) {
					r.status = WifiAttendanceTimeStatus.over_Time_Work;
				} else {
					r.status = WifiAttendanceTimeStatus.after_CheckOut_Urgent;
				}
			}
		}
		// 上下班时间跨越零点

		if (start > end) {
			// 当前时间在上班之前
			if (secondOfDay < start && secondOfDay > 12 * 60 * 60) {
				// For an overnight window, times before start count only after noon; early morning
				// hours are left to the end-side checks below.
				r.duration = start - secondOfDay;
				if (r.duration > 20 * 60) {
					r.status = WifiAttendanceTimeStatus.long_Before_CheckIn;
				} else if (r.duration > 10 * 60 && r.duration <= 20 * 60) {
					r.status = WifiAttendanceTimeStatus.before_CheckIn_ScanWifi;
				} else {
					r.status = WifiAttendanceTimeStatus.before_CheckIn_Urgent;
				}
			}

			// 当前时间在上班之后
			if (secondOfDay >= start && secondOfDay <= 24 * 60 * 60) {
				// secondOfDay never exceeds 86399, so any time at or after start lands here.
				r.duration = secondOfDay - start;
				r.status = WifiAttendanceTimeStatus.during_Working;
			} else if (secondOfDay >= 0 && secondOfDay <= end) { // 当前时间在下班之前
				// Between midnight and end, duration is the time left; start 79200, end 21600, now
				// 20700 gives 900 and before_CheckOut_ScanWifi.
				r.duration = end - secondOfDay;
				if (r.duration > 20 * 60) {
					r.status = WifiAttendanceTimeStatus.during_Working;
				} else {
					r.status = WifiAttendanceTimeStatus.before_CheckOut_ScanWifi;
				}
			}
			// 当前时间在下班之后
			if (secondOfDay > end && secondOfDay <= 12 * 60 * 60) {
				// Times after end count as finished only up to noon; afternoon times fall to the
				// before-start check above.
				r.duration = secondOfDay - end;
				if (r.duration > 5 * 60) {
					r.status = WifiAttendanceTimeStatus.over_Time_Work;
				} else {
					r.status = WifiAttendanceTimeStatus.after_CheckOut_Urgent;
				}

			}
		}
		offsetSeconds = secondScale;
		return r;
	}

	/**
	 * utinxTime mod 86400 is its UTC second of day, compared with serverTime; a gap of 5400 gives
	 * 1小时30分钟, 3599 gives 59分钟, under 60 gives 0分钟.
	 */
	public static String formatTimeDiff(int serverTime, long utinxTime) {

		long localTime = utinxTime % (60 * 60 * 24);

		int localSeconcds = Long.valueOf(localTime).intValue();

		int diff = Math.abs(localSeconcds - serverTime);
		if (diff >= 60 * 60) {
			return diff / 3600 + "小时" + (diff / 60) % 60 + "分钟";
		} else {
			return diff / 60 + "分钟";
		}
	}

	/**
	 * Clears the time of day in the calendar's own zone, changing it, and returns epoch
	 * milliseconds, not seconds.
	 */
	public static long getDayStartMillis(Calendar cal) {
		cal.set(Calendar.HOUR_OF_DAY, 0);
		cal.set(Calendar.MINUTE, 0);
		cal.set(Calendar.SECOND, 0);
		cal.set(Calendar.MILLISECOND, 0);
		return cal.getTimeInMillis();
	}

	/**
	 * Sets hour and minute on a default-zone calendar and formats them, so 30600 becomes 08:30;
	 * input seconds are dropped.
	 */
	public static String formatSecondOfDay(int secondOfDay) {
		int hours = secondOfDay / 3600;
		int minutes = (secondOfDay / 60) % 60;

		Calendar cal = Calendar.getInstance();

		cal.set(Calendar.HOUR_OF_DAY, hours);
		cal.set(Calendar.MINUTE, minutes);

		return new SimpleDateFormat("HH:mm").format(cal.getTime());
	}

	/**
	 * Shifting the instant eight hours before dividing by a day's milliseconds counts days from
	 * the epoch with each day starting at GMT+8 midnight; 16:00 UTC on 1 Jan 1970 is day 1.
	 */
	public static long getCurrentDayIndex() {
		Calendar ca = getGmt8Calendar();
		ca.add(Calendar.HOUR, 8);
		return ca.getTimeInMillis() / (1000 * 60 * 60 * 24);
	}

	/**
	 * Start of today in GMT+8, in epoch seconds.
	 */
	public static long todayStartMillis() {
		return startOfDayOf(getGmt8Calendar());
	}

	/**
	 * End of today (23:59:59) in GMT+8, in epoch seconds.
	 */
	public static long todayEndMillis() {
		return endOfDayOf(getGmt8Calendar());
	}

	/**
	 * Start of the calendar's day in its own zone, in epoch seconds. The calendar is not changed.
	 */
	public static long startOfDayOf(Calendar cal) {
		return getDayStartMillis((Calendar) cal.clone()) / 1000;
	}

	/**
	 * End of the calendar's day (23:59:59) in its own zone, in epoch seconds. The calendar is not
	 * changed.
	 */
	public static long endOfDayOf(Calendar cal) {
		Calendar next = (Calendar) cal.clone();
		// Stepping back one second from the next day's start gives 23:59:59 even when a day is not
		// 86400 seconds long because of daylight saving.
		next.add(Calendar.DAY_OF_MONTH, 1);
		return startOfDayOf(next) - 1;
	}
}
