/*
 * Holds the time range shown on one page of day, week or month reports, as seconds since the epoch
 * at UTC midnight. SearchTime and position move together. setPosition shifts the time by whole
 * periods from a page offset, and setSearchTime works out the offset from a new time. Both refresh
 * TimeTitle afterwards. The constructor starts at the current day, week or month and fixes
 * maxDailySeconds there.
 */
package ralmevel.controller.mgr.daily;

import ralmevel.model.data.DailyNewData.DailyNewType;
import ralmevel.model.util.DateFormats;
import ralmevel.model.util.DateUtil;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class DailyNewReportTimeData implements Serializable {
    private DailyNewType dailyType;
    //相对于本周或本月，日程搜索时间的偏离位置
    private int position;
    /**
     * Set once in initData to the starting SearchTime, and not changed by the paging methods.
     */
    public long maxDailySeconds;
    //搜索时间,日程的时间以0时为起点
    public long SearchTime;
    public String TimeTitle;
    public Calendar getMaxCalendar()
    {
        //使用固定时区
        Calendar cal = Calendar.getInstance(TimeZone
                .getTimeZone("GMT+00:00"));
        // The value is stored in seconds, so it is multiplied by 1000 for Calendar. The UTC zone
        // keeps the fields at midnight.
        cal.setTimeInMillis(maxDailySeconds * 1000);
        return cal;
    }
    public Calendar getCalendar()
    {
        //使用固定时区
        Calendar cal = Calendar.getInstance(TimeZone
                .getTimeZone("GMT+00:00"));
        cal.setTimeInMillis(SearchTime * 1000);
        return cal;
    }
    public void setCalendar(Calendar calendar)
    {
        //每日时间从零点开始
        long day = DateUtil.startOfDayUtc(calendar);
        // a week or month is kept as its first day (Monday, the 1st), as the other pages and the server key it
        if (dailyType == DailyNewType.WeekReport) day -= ((day / 86400L + 3) % 7 + 7) % 7 * 86400L;
        if (dailyType == DailyNewType.MonthReport) day = DateUtil.startOfMonthOffset(day, 0);
        // Going through setSearchTime, rather than assigning the field, keeps position in step
        // with the new time.
        setSearchTime(day);
    }
    public DailyNewReportTimeData(DailyNewType type, int posit)
    {
        dailyType = type;
        position = posit;
        initData();
        setTimeTitle();
    }
    public int getPosition(){
        return position;
    }
    public void setSearchTime(long daySeconds)
    {
        // The old time is kept so the change can be counted in periods. For example, a move of
        // 172800 seconds on a day page adds 2 to position.
        long oSearchTime = SearchTime;
        SearchTime = daySeconds;
        Long diff = 0L;
        switch (dailyType)
        {
            case DayReport:
                diff = (SearchTime - oSearchTime )/ 86400L;
                break;
            case WeekReport:

                // Plain division by a week's 604800 seconds is exact because both times are Monday
                // midnights. Month lengths vary, so months are counted by DateUtil instead.
                diff = (SearchTime - oSearchTime) / 604800L;
                break;
            case MonthReport:
                diff = (long)DateUtil.monthsBetween(oSearchTime, SearchTime);
                break;
        }
        position += diff.intValue();
        setTimeTitle();
    }
    public void setPosition(int newPos)
    {
        // A zero difference returns early, leaving SearchTime and TimeTitle untouched.
        int diff = newPos - position;
        if(diff!=0)
        {
            //0点0分的当天时间
            position = newPos;
            switch (dailyType)
            {
                case DayReport:
                    // The day and week steps are computed in int seconds and added to the long
                    // SearchTime. Months go through DateUtil, because their length varies.
                    SearchTime = SearchTime + diff*24*60*60;
                    break;
                case WeekReport:
                    SearchTime = SearchTime + diff*7*24*60*60;
                    break;
                case MonthReport:
                    SearchTime = DateUtil.startOfMonthOffset(SearchTime, diff);
                    break;
            }
            setTimeTitle();
        }

    }
    private void initData()
    {
        //每日时间从零点开始
        switch (dailyType)
        {
            case DayReport:
                SearchTime = DateUtil.startOfTodayUtc();
                break;
            case WeekReport:
                SearchTime = DateUtil.startOfWeekUtc();
                break;
            case MonthReport:
                SearchTime = DateUtil.startOfMonthUtc();
                break;
        }
        // maxDailySeconds starts equal to the current period's start, which is position 0.
        maxDailySeconds = SearchTime;
    }
    private void setTimeTitle()
    {
        TimeTitle = DateUtil.formatReportDate(dailyType, SearchTime);
    }
    public String getRemindTitleTimeStr()
    {
        String timeStr = "";
        switch (dailyType)
        {
            case DayReport:
                break;
            case WeekReport:
                timeStr = "("+DateUtil.formatWeek(SearchTime)+"周)";
                break;
            case MonthReport:
                break;
        }
        return timeStr;
    }
    public String getRemindContentTimeStr()
    {
        String timeStr = "";
        switch (dailyType)
        {
            case DayReport:
                timeStr = DateFormats.chineseMonthDayFormat.format(new Date(SearchTime*1000));
                break;
            case WeekReport:
                // 345600000 ms is four days, so a week page reads from Monday to the Friday of the
                // same week.
                timeStr = DateFormats.chineseMonthDayFormat.format(new Date(SearchTime*1000))+"到"+DateFormats.chineseMonthDayFormat.format(new Date(SearchTime*1000 + 345600000L));
                break;
            case MonthReport:
                // Month pages show only the formatted month followed by the month character. Day
                // and week pages format the day through chineseMonthDayFormat.
                timeStr = DateUtil.formatMonth(SearchTime)+"月";
                break;
        }
        return timeStr;
    }
}
