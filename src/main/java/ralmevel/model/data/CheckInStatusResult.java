/*
 * Output of DateUtil.getCheckInStatus; status stays null when no case matches.
 */
package ralmevel.model.data;

public class CheckInStatusResult {
    public WifiAttendanceTimeStatus status;
    public int duration;
}
