/*
 * Holds shared SimpleDateFormat instances, one per display pattern. Each is built once when the
 * class loads, using the default locale and time zone of that moment, so callers such as DateUtil
 * can format without creating a formatter on every call.
 */
package ralmevel.model.util;

import java.text.SimpleDateFormat;

public class DateFormats {
	public static final SimpleDateFormat dateMinuteFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
	
	public static final SimpleDateFormat dateTimeSecondFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	
	/**
	 * Chinese-style patterns put the literal characters 年, 月 and 日 after the year, month and day
	 * numbers, and MM and dd are zero-padded to two digits.
	 */
	public static final SimpleDateFormat chineseDateFormat = new SimpleDateFormat("yyyy年MM月dd日");

	public static final SimpleDateFormat chineseYearMonthFormat = new SimpleDateFormat("yyyy年MM");
	
	public static final SimpleDateFormat chineseMonthDayFormat = new SimpleDateFormat("MM月dd日");
	
	public static final SimpleDateFormat dayFormat = new SimpleDateFormat("dd");
	
	public static final SimpleDateFormat monthDaySlashFormat = new SimpleDateFormat("MM/dd");
	
	public static final SimpleDateFormat chineseDateTimeMinuteFormat = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
	
	public static final SimpleDateFormat chineseMonthDayTimeFormat = new SimpleDateFormat("MM月dd日 HH:mm");
	
	public static final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
	
	public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
	
	public static final SimpleDateFormat dateSlashFormat = new SimpleDateFormat("yyyy/MM/dd");
	
	public static final SimpleDateFormat monthDayTimeDashFormat = new SimpleDateFormat("MM-dd HH:mm");
	
}
