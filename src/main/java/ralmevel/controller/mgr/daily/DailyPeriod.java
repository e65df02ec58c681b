/*
 * Tracks one selectable day, week or month period as a start timestamp in seconds plus a relative
 * index. The constructor always starts at the current period, whatever index it is given, and
 * setIndex moves the timestamp by the index difference. After each change the label is rebuilt,
 * showing a fixed word for the current period or a formatted date otherwise.
 */
package ralmevel.controller.mgr.daily;

import ralmevel.model.data.DailyNewData.DailyNewType;
import ralmevel.model.util.DateFormats;
import ralmevel.model.util.DateUtil;

import java.util.Date;

public class DailyPeriod {
	private int index;
	private DailyNewType type;

	/**
	 * Seconds, not milliseconds; updateLabel multiplies by 1000 before building a Date.
	 */
	public long timestamp;
	public String label;

	public DailyPeriod(DailyNewType type, int index) {
		this.type = type;
		this.index = index;

		initTimestamp();
		updateLabel();
	}

	public int getIndex() {
		return index;
	}

	/**
	 * Moves by the difference from the old index. Days and weeks step by fixed seconds: going from
	 * index 0 to -2 for weeks subtracts 1,209,600. Months use startOfMonthOffset because their
	 * length varies.
	 */
	public void setIndex(int index) {
		int combo = index - this.index;

		this.index = index;

		switch (type) {
		case DayReport:
			timestamp += combo * 24 * 60 * 60;

			break;
		case WeekReport:
			timestamp += combo * 7 * 24 * 60 * 60;

			break;
		case MonthReport:
			timestamp = DateUtil.startOfMonthOffset(timestamp, combo);

			break;
		default:
			break;
		}

		updateLabel();
	}

	/**
	 * Any type other than the three listed leaves timestamp at 0.
	 */
	private void initTimestamp() {
		switch (type) {
		case DayReport:
			timestamp = DateUtil.startOfTodayUtc();

			break;
		case WeekReport:
			timestamp = DateUtil.startOfWeekUtc();

			break;
		case MonthReport:
			timestamp = DateUtil.startOfMonthUtc();

			break;
		default:
			break;
		}
	}

	private void updateLabel() {
		switch (type) {
		case DayReport:
			// Only an exact match with the current period's start picks the fixed label; any other
			// timestamp is formatted as a date.
			if (timestamp == DateUtil.startOfTodayUtc()) {
				label = "今天";
			} else {
				Date date = new Date(timestamp * 1000);
				label = DateFormats.dayFormat.format(date);
			}

			break;
		case WeekReport:
			if (timestamp == DateUtil.startOfWeekUtc()) {
				label = "本周";
			} else {
				label = DateUtil.formatWeek(timestamp) + "周";
			}

			break;
		case MonthReport:
			if (timestamp == DateUtil.startOfMonthUtc()) {
				label = "本月";
			} else {
				label = DateUtil.formatMonth(timestamp) + "月";
			}

			break;
		default:
			break;
		}
	}
}
