/*
 * Pairs a punch type with its Wi-Fi attendance time status.
 */
package ralmevel.model.data;

public class WifiStatusItem {
	/** 打卡类型 */
	public int type;

	/**Wi-Fi状态类*/
	public WifiAttendanceTimeStatus timeStatus;
}
