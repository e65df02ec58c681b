/*
 * Converts between epoch seconds, milliseconds, Date and Calendar values, and turns them into
 * display strings, relative labels and day, week and month boundaries. Most methods take epoch
 * seconds and multiply by 1000, but formatSmart, formatChineseMonthDayTime and
 * formatDashMonthDayTime read their argument as milliseconds. Methods without an explicit zone use
 * the JVM default zone, while the *Utc methods, startOfMonthOffset, monthsBetween and the week and
 * month helpers work in GMT+00:00. startOfTodayUtc, startOfWeekUtc and startOfMonthUtc take the
 * local calendar date from todayUtcCalendar and place it at UTC midnight. formatReportDate
 * compares caller timestamps exactly against those boundaries to pick a title.
 */
package ralmevel.model.util;

import ralmevel.model.data.DailyNewData.DailyNewType;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateUtil {

    /**
     * Output follows the zone and locale the given formatter was built with, so the same Date can
     * print differently through different formatters.
     */
    public static String formatWith(Date date, SimpleDateFormat sdf) {
        return sdf.format(date);
    }
    
    /**
     * SimpleDateFormat accepts a Number here and reads it as milliseconds since the epoch; an
     * argument it cannot format, such as null, raises IllegalArgumentException, which is caught so
     * the empty string is returned instead.
     */
    public static String formatNumberWith(Number num, SimpleDateFormat sdf) {
        String result = "";
        try {
            result = sdf.format(num);
        }catch(IllegalArgumentException e){
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Integer division drops the milliseconds, so 1999 ms gives 1 second.
     */
    public static long toSeconds(Date date) {
        return date.getTime()/1000;
    }

    /**
     * Unboxing the Long means a null argument throws NullPointerException; 2 seconds gives a Date
     * 2000 ms after the epoch.
     */
    public static Date toDate(Long seconds) {
        return new Date(seconds * 1000);
    }

    // takes milliseconds: time only for today, month/day within the year, full date otherwise
    public static String formatSmart(long pSeconds) {
        String str = null;
        // The argument is used as milliseconds as is; the Date getters below read the default time
        // zone, and getYear's offset of 1900 cancels because both sides carry it.
        Date date = new Date(pSeconds);
        Date now = new Date();
        if (date.getYear() != now.getYear()) {
            str = DateUtil.formatWith(date, new SimpleDateFormat("yyyy/MM/dd"));
        } else {
            // Within the current year, only an exact month and day match counts as today and shows
            // the time alone; any other day that year shows month/day.
            if (date.getMonth() == now.getMonth() && date.getDate() == now.getDate()) {
                str = DateUtil.formatWith(date, new SimpleDateFormat("HH:mm"));
            } else {
                str = DateUtil.formatWith(date, new SimpleDateFormat("MM/dd"));
            }
        }
        return str;
    }

    //TODO 国际化时间显示：：
    public static String formatChineseMonthDayTime(long seconds) {
        // The value is taken as milliseconds, not multiplied by 1000 like the seconds-based
        // methods, and goes through the shared formatter from DateFormats.
        Date date = new Date(seconds);
        return DateFormats.chineseMonthDayTimeFormat.format(date);
    }

    public static String formatDashMonthDayTime(long seconds) {
        // Also reads its argument as milliseconds; the output is month-day and 24-hour time joined
        // by dashes, with no year.
        Date date = new Date(seconds);
        return DateFormats.monthDayTimeDashFormat.format(date);
    }
    
    public static String formatDateTimeAuto(long seconds) {
        // The year is printed only when the timestamp falls in a different calendar year from now
        // in the default zone; a time earlier this year gives MM-dd HH:mm.
        Date date = new Date(seconds * 1000);
        String pattern = "MM-dd HH:mm";
        if (date.getYear() != new Date().getYear()) {
            pattern = "yyyy-MM-dd HH:mm";
        }
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        return sdf.format(date);
    }
    
    public static String formatDateTime(long seconds) {
        Date date = new Date(seconds * 1000);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return sdf.format(date);
    }
    
    public static String formatDay(long seconds) {
        Date date = new Date(seconds * 1000);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(date);
    }
    
    /**
     * Dividing by 1000 drops milliseconds before formatDateTime multiplies back, which cannot
     * change a minute-precision result.
     */
    public static String formatDateTimeOf(Date pDate) {
        return DateUtil.formatDateTime(pDate.getTime() / 1000);
    }
    
    public static String formatDuration(long ms) {
        // Worked example: 5,400,000 ms gives hour 1.5, hours 1 and minutes 30, so the result is
        // 1:30; hours are not capped at 24, and minutes under 10 get a leading zero, as in 2:05.
        Double hour = ms / (1000.0*60*60);
        int hours = hour.intValue();
        Double minutes = (hour-hours)*60;
        if (minutes.intValue() < 10) {
            return hours + ":" + 0 + minutes.intValue();
        }
        
        return hours + ":" + minutes.intValue();
    }
    
    public static long millisOfDay() {
        Calendar cal = Calendar.getInstance(Locale.getDefault());

        int h = cal.get(Calendar.HOUR_OF_DAY);
        int m = cal.get(Calendar.MINUTE);
        int s = cal.get(Calendar.SECOND);
        // Fields come from the current time in the default zone and leave out milliseconds; the
        // largest value, 23:59:59, is 86,399,000, which fits in an int, so the int products cannot
        // overflow before widening to long.
        return h * 1000 * 60 * 60 + m * 1000 * 60 + s * 1000;
    }
    
    public static long startOfToday() {
        Calendar calendar = Calendar.getInstance();
        // Clears the time fields to local midnight of today; the result is in seconds.
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis()/1000;
    }
    
    public static long endOfToday() {
        Calendar calendar = Calendar.getInstance();
        // HOUR_OF_DAY 24 is out of range, and the lenient default calendar rolls it into the next
        // day, so the result is midnight at the start of tomorrow.
        calendar.set(Calendar.HOUR_OF_DAY, 24);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis()/1000;
    }
    
    public static int daysAgo(long pSeconds) {
        Date now = new Date();
        // The deprecated Date(year, month, day) constructor builds local midnight, so both values
        // are cut to whole days before subtracting; yesterday at 23:59 gives 1, and a future day
        // gives a negative count.
        Date refDate = new Date(now.getYear(), now.getMonth(), now.getDate());
        Date date = new Date(pSeconds * 1000);
        Date smallDate = new Date(date.getYear(), date.getMonth(), date.getDate());
        long diffms = refDate.getTime()-smallDate.getTime();
        int days = (int)(diffms/1000/60/60/24);
        
        return days;
    }
    
    public static int daysUntil(long pSeconds) {
        Date now = new Date();
        Date refDate = new Date(now.getYear(), now.getMonth(), now.getDate());
        Date date = new Date(pSeconds * 1000);
        // Same approach as daysAgo with the operands swapped: a later day gives a positive count
        // and a past day a negative one.
        Date largeDate = new Date(date.getYear(), date.getMonth(), date.getDate());
        long diffms = largeDate.getTime()-refDate.getTime();
        int days = (int)(diffms/1000/60/60/24);
        
        return days;
    }
    
    public static String formatChineseYearMonth(long pSeconds) {
        Date date = new Date(pSeconds * 1000);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月");
        return sdf.format(date);
    }
    
    public static Date addOneMonth(Date pDate) {
        // Calendar.add clamps the day to the target month's length, so the 31st of a month
        // followed by a 30-day month becomes the 30th; the time of day is kept.
        Calendar cal = Calendar.getInstance();
        cal.setTime(pDate);
        cal.add(Calendar.MONTH, 1);
        return cal.getTime();
    }
    
    public static boolean isSameDay(Date pDate1, Date pDate2) {
        // Fields are read in the default zone, so two instants can share a day here yet fall on
        // different days in UTC.
        return (pDate1.getYear() == pDate2.getYear() 
                && pDate1.getMonth() == pDate2.getMonth()
                && pDate1.getDate() == pDate2.getDate());
    }
    
    public static boolean isSameMonth(Date pDate1, Date pDate2) {
        // The day is ignored, so any two instants within one local calendar month match.
        return (pDate1.getYear() == pDate2.getYear()
                && pDate1.getMonth() == pDate2.getMonth());
    }
    
    public static String formatMonthDay(long pSeconds) {
        Date date = new Date(pSeconds * 1000);
        SimpleDateFormat sdf = new SimpleDateFormat("MM/dd");
        return sdf.format(date);
    }
    
    public static String formatYearMonthDaySlash(long pSeconds) {
        Date date = new Date(pSeconds * 1000);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
        return sdf.format(date);
    }
    
    
    /**
     * @return >0 ? s2 > s1, =0 ? =, <0 ? s2 < s1
     */
    public static int compareSeconds(long pSeconds1, long pSeconds2) {
        Date d1 = new Date(pSeconds1*1000);
        Date d2 = new Date(pSeconds2*1000);
        // Date.compareTo returns only -1, 0 or 1, so callers get the order of the two times, not
        // the size of the gap.
        return d2.compareTo(d1);
    }
    
    /**
     * d1, d2 are seconds of GMT00:00
     */
    public static int monthsBetween(long d1, long d2) {
        Calendar c1 = Calendar.getInstance(TimeZone.getTimeZone("GMT+00:00"));
        c1.setTimeInMillis(d1*1000);
        Calendar c2 = Calendar.getInstance(TimeZone.getTimeZone("GMT+00:00"));
        c2.setTimeInMillis(d2*1000);
        
        // Counts calendar-month indices and ignores days: the last day of one month and the first
        // of the next give 1, the 1st and 28th of one month give 0, and an earlier d2 gives a
        // negative count.
        return (c2.get(Calendar.YEAR)*12+c2.get(Calendar.MONTH))
                -(c1.get(Calendar.YEAR)*12+c1.get(Calendar.MONTH));
    }
    
    //按入参的年月日生成当日开始时间戳
    public static long startOfDay(long pSeconds) {
        Date date = new Date(pSeconds * 1000);
        // The deprecated constructor yields midnight in the default zone, so this is the start of
        // the local day, not the UTC midnight that startOfDayUtc returns.
        Date startDate = new Date(date.getYear(), date.getMonth(), date.getDate());
        return startDate.getTime() / 1000;
    }

    public static long secondsNowGmt8() {
        // Calendar.getTime returns the current instant whatever zone the calendar carries, so the
        // GMT+08:00 setting leaves the returned epoch seconds unchanged.
        return toSeconds(Calendar.getInstance(TimeZone.getTimeZone("GMT+08:00")).getTime());
    }
    
    public static String weekdayName(long pSeconds) {
        String result = "";
        
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(pSeconds*1000);
        
        // DAY_OF_WEEK is always one of SUNDAY to SATURDAY, so one branch always matches and the
        // initial empty string is never returned; the day is read in the default zone.
        int day = cal.get(Calendar.DAY_OF_WEEK);
        if (Calendar.SUNDAY == day) {
            result = "星期日";
        } else if (Calendar.MONDAY == day) {
            result = "星期一";
        } else if (Calendar.TUESDAY == day) {
            result = "星期二";
        } else if (Calendar.WEDNESDAY == day) {
            result = "星期三";
        } else if (Calendar.THURSDAY == day) {
            result = "星期四";
        } else if (Calendar.FRIDAY == day) {
            result = "星期五";
        } else if (Calendar.SATURDAY == day) {
            result = "星期六";
        }
        
        return result;
    }
    
    public static Calendar todayUtcCalendar() {
        Calendar tmp = Calendar.getInstance(); // 必须是系统时间（即本地时间），因为：计算UTC时间是基于系统时间
        // Built from the current instant, this calendar still holds the current UTC time of day;
        // only the date fields are replaced, so each caller below resets hour, minute, second and
        // millisecond itself.
        Calendar from = Calendar.getInstance(TimeZone.getTimeZone("GMT+00:00"));
        from.set(Calendar.YEAR, tmp.get(Calendar.YEAR));
        from.set(Calendar.MONTH, tmp.get(Calendar.MONTH));
        from.set(Calendar.DATE, tmp.get(Calendar.DATE));
        return from;
    }
    
    public static long startOfTodayUtc() {
        Calendar from = todayUtcCalendar();
        
        // Worked example: in a GMT+08:00 default zone at 07:00 local time the UTC date is still
        // the previous day, yet the result is UTC midnight of the local date, 8 hours after local
        // midnight.
        from.set(Calendar.HOUR_OF_DAY, 0);
        from.set(Calendar.SECOND, 0);
        from.set(Calendar.MINUTE, 0);
        from.set(Calendar.MILLISECOND, 0);
        
        return from.getTimeInMillis()/1000;
    }

    
    public static String formatRelativeDateTime(Long pReportSeconds, Long pNowSeconds) {
        String timeStr = "";
        
        {//今天非今天
            // The branch below compares the calendar dates of the two timestamps in the default
            // zone, while the hour and minute in the text are taken from pNowSeconds.
            Calendar refCal = Calendar.getInstance();
            refCal.setTimeInMillis(pReportSeconds*1000);
            int y1 = refCal.get(Calendar.YEAR);
            int m1 = refCal.get(Calendar.MONTH);
            int d1 = refCal.get(Calendar.DATE);
            
            
            Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(pNowSeconds*1000);
            int y2 = cal.get(Calendar.YEAR);
            int m2 = cal.get(Calendar.MONTH);
            int d2 = cal.get(Calendar.DATE);
            int h2 = cal.get(Calendar.HOUR_OF_DAY);
            int mm2 = cal.get(Calendar.MINUTE);
            
            
            String mmStr;
            // Minutes under 10 get a leading zero and the hour is unpadded, so a same-day result
            // looks like 9:05, a same-year one like 3月7日9:05 with a 1-based month, and another
            // year adds the year and 年 in front.
            if(mm2 >= 10) {
                mmStr = String.valueOf(mm2);
            } else {
                mmStr = "0" + String.valueOf(mm2);
            }
            
            //今年非今年
            if (y1 == y2) {
                
                //年月日非年月日
                if (m1 == m2 && d1 == d2) 
                    timeStr = h2 + ":" + mmStr;
                else
                    timeStr = (m2+1) + "月" + d2 + "日" + h2 + ":" + mmStr;
                
            } else
                timeStr = y2 + "年" + (m2+1) + "月" + d2 + "日" + h2 + ":" + mmStr;
        }
        
        return timeStr;
    }

    
    
    public static long startOfWeekUtc() {
        // Starting from the local date in a UTC calendar makes the week found the one containing
        // the local date, returned at UTC midnight of its Monday.
        Calendar from = todayUtcCalendar();
        
        // Moves to the Monday of the current week; the week starts on Monday, so a Sunday belongs
        // to the week before it.
        from.setFirstDayOfWeek(Calendar.MONDAY);
        from.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        from.set(Calendar.HOUR_OF_DAY, 0);
        from.set(Calendar.SECOND, 0);
        from.set(Calendar.MINUTE, 0);
        from.set(Calendar.MILLISECOND, 0);
        
        return from.getTimeInMillis()/1000;
    }
    
    public static long startOfMonthUtc() {
        Calendar from = todayUtcCalendar();
        
        // Same basis as startOfWeekUtc: the first day of the local date's month at UTC midnight,
        // in seconds.
        from.set(Calendar.DAY_OF_MONTH, 1);
        from.set(Calendar.HOUR_OF_DAY, 0);
        from.set(Calendar.SECOND, 0);
        from.set(Calendar.MINUTE, 0);
        from.set(Calendar.MILLISECOND, 0);
        
        return from.getTimeInMillis()/1000;
    }
    //monthOffset从上个月开始：-1,-2...
    public static long startOfMonthOffset(long ms, int monthOffset) {
        Calendar from = Calendar.getInstance(TimeZone.getTimeZone("GMT+00:00"));
        // ms is multiplied by 1000, so the value passed is in seconds; a positive offset moves
        // forward the same way.
        from.setTimeInMillis(ms * 1000);
        
        // Adding months first clamps the day into the target month before it is set to 1; an
        // offset of -1 from the 31st, with a 30-day month before it, lands on the 30th and then on
        // the 1st of that month.
        from.add(Calendar.MONTH, monthOffset);
        from.set(Calendar.DATE, 1);
        from.set(Calendar.HOUR_OF_DAY, 0);
        from.set(Calendar.SECOND, 0);
        from.set(Calendar.MINUTE, 0);
        from.set(Calendar.MILLISECOND, 0);
        
        return from.getTimeInMillis()/1000;
    }

    
    
    /**
     * @param pWeek 查询第几周的calendar，注意必须跟weekCalendar(weekOfYear(pSeconds));中的规则相同!在月初和全局情况下容易出错
     */
    public static Calendar weekCalendar(int pYear, int pWeek) {
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT+00:00"));
        calendar.setFirstDayOfWeek(Calendar.MONDAY); //THE order of below settings are important!
        // Minimal days 7 makes week 1 the first Monday-to-Sunday week lying wholly in the year, so
        // January days before the first Monday belong to the previous year's last week; weekOfYear
        // and formatWeek use the same rules, so a week number read there maps back to the same
        // week here.
        calendar.setMinimalDaysInFirstWeek(7);
        calendar.set(Calendar.YEAR, pYear);
        calendar.set(Calendar.WEEK_OF_YEAR, pWeek);
        return calendar;
    }

    public static int weeksInYear(int pYear) {
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT+00:00"));
        calendar.setFirstDayOfWeek(Calendar.MONDAY); //THE order of below settings are important!
        calendar.setMinimalDaysInFirstWeek(7);
        calendar.set(Calendar.YEAR, pYear);
        calendar.set(Calendar.MONTH, 11); //0-based
        calendar.set(Calendar.DATE, 31);
        // Dec 31 can never fall in the next year's week 1, which starts on or after Jan 1, so this
        // returns the year's last week number, 52 or 53.
        return calendar.get(Calendar.WEEK_OF_YEAR);
    }
    
    public static int weekOfYear(long pSeconds) {
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT+00:00"));
        calendar.setFirstDayOfWeek(Calendar.MONDAY); //THE order of below settings are important!
        calendar.setMinimalDaysInFirstWeek(7);
        calendar.setTimeInMillis(pSeconds*1000);
        // Week numbers are read in UTC under the same rules as weekCalendar; a time before the
        // year's first Monday returns the previous year's last week number.
        int weekOfYear = calendar.get(Calendar.WEEK_OF_YEAR);
        // The returned value equals Calendar's WEEK_OF_YEAR.
        return weekOfYear;
    }
    
    public static String formatWeek(long pSeconds) {
        String result = "";
        
        //TODO 此处全局都需把该逻辑改一下：:本地时区＋ GMT+00:00
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT+00:00"));
        calendar.setFirstDayOfWeek(Calendar.MONDAY); //THE order of below settings are important!
        calendar.setMinimalDaysInFirstWeek(7);
        calendar.setTimeInMillis(pSeconds*1000);
        int year = calendar.get(Calendar.YEAR);
        int weekOfYear = calendar.get(Calendar.WEEK_OF_YEAR);
        
        // Logs on every call; the date text comes from formatDateTime in the default zone, while
        // year and week are UTC values.
        Logger.infoWithTag("dateformat", "date:"+DateUtil.formatDateTime(pSeconds)+"; year:"+year+"; week:"+weekOfYear+"; seconds:"+pSeconds);
        // The year prefix is left out only when the UTC year of the timestamp equals the current
        // local year; callers append 周.
        if (year == Calendar.getInstance().get(Calendar.YEAR)) {
            result = "第" + String.valueOf(weekOfYear);
        } else {
            result = year + "年第" + String.valueOf(weekOfYear);
        }
        
        return result;
    }
    
    public static String formatMonth(long pSeconds) {
        String result = "";
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT+00:00"));
        calendar.setTimeInMillis(pSeconds*1000);
        int year = calendar.get(Calendar.YEAR);
        //0-based:
        int month = calendar.get(Calendar.MONTH);
        
        // Calendar months are 0-based, hence +1; the year is prefixed only when it differs from
        // the current local year, and callers append 月.
        if (year == Calendar.getInstance().get(Calendar.YEAR)) {
            result = String.valueOf(month+1);
        } else {
            result = year + "年" + String.valueOf(month+1);
        }

        return result;
    }

    public static long startOfDayUtc(Calendar pCalendar) {
        // Copies year, month and day as seen in the given calendar's own zone onto UTC midnight; a
        // GMT+08:00 calendar at 07:00 keeps its local date even though that instant is still the
        // previous day in UTC.
        Calendar from = Calendar.getInstance(TimeZone.getTimeZone("GMT+00:00"));
        from.set(Calendar.YEAR, pCalendar.get(Calendar.YEAR));
        from.set(Calendar.MONTH, pCalendar.get(Calendar.MONTH));
        from.set(Calendar.DATE, pCalendar.get(Calendar.DATE));
        
        from.set(Calendar.HOUR_OF_DAY, 0);
        from.set(Calendar.SECOND, 0);
        from.set(Calendar.MINUTE, 0);
        from.set(Calendar.MILLISECOND, 0);
        
        return from.getTimeInMillis()/1000;
    }

    //生成整个window的日期标题
    public static String formatReportDate(DailyNewType pDailyNewType, long pSeconds) {
        String title = "";
        // now is UTC midnight of the local date in seconds; pSeconds must equal a boundary exactly
        // to get a relative label, and any other value, even later in the same day, falls through
        // to a formatted date.
        long now = DateUtil.startOfTodayUtc();
        switch(pDailyNewType){
        case DayReport: 
            if (pSeconds == now) {
                title = "今天";
            } else if(pSeconds == now - 86400) {
                title = "昨天";
            }else if(pSeconds == now - 86400 * 2) {
                title = "前天";
            } else {
                // Formats through the shared formatter in the default zone, unlike the UTC
                // boundaries compared above.
                title = DateFormats.chineseMonthDayFormat.format(new Date(pSeconds*1000));
            }
            break;
        case WeekReport: 
            long thisweekStart = DateUtil.startOfWeekUtc();
            if (pSeconds == thisweekStart) {
                title = "本周(" + formatWeek(pSeconds) + "周)";
            } else if (pSeconds == thisweekStart - 86400 * 7) {
                title = "上周(" + formatWeek(pSeconds) + "周)";
            } else if (pSeconds == thisweekStart - 86400 * 7 * 2) {
                title = "上上周(" + formatWeek(pSeconds) + "周)";
            } else {
                title = formatWeek(pSeconds) + "周";
            }
            break;
        case MonthReport:
            long monthStart = DateUtil.startOfMonthUtc();
            if (pSeconds == monthStart) {
                title = "本月";
            } else {
                // Only the current month gets a relative title; every other month, the previous
                // one included, uses formatMonth.
                title = formatMonth(pSeconds) + "月";
            }
            break;
        // A type not handled above leaves the title empty.
        default: break;
        }
        
        return title;
    }
}
