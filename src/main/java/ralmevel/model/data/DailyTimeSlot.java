/*
 * Day time slot whose getters shift the stored times by eight hours and wrap them into one day.
 */
package ralmevel.model.data;

/**
 * 日内时间片
 * 
 */
public class DailyTimeSlot {

	/**
	 * 日内起始时间
	 */
	public int startTime;

	/**
	 * 最终结束时间
	 */
	public int endTime;

	/**
	 * 日期
	 */
	public long date;

	/**
	 * 休息开始时间
	 */
	public int breakStart;

	/**
	 * 休息结束时间
	 */
	public int breakEnd;
	
	// 加 8 小时偏移后取当日秒数
	public int getStartSecondOfDay() {
	    // For startTime 3600 the result is (3600 + 28800) % 86400 = 32400.
	    return (startTime + 28800) % 86400;
	}
	
	public int getEndSecondOfDay() {
	    // endTime 72000 wraps to (72000 + 28800) % 86400 = 14400.
	    return (endTime + 28800) % 86400;
	}

}
