/*
 * Plain mutable holder for one day's attendance: clock-in and clock-out times, start and end
 * offsets, and flags for lateness, early leave, missed punches and remarks. All fields are public
 * and filled by callers; nothing here computes them.
 */
package ralmevel.view.fragment.wifiattendance;

import java.util.Date;

public class AttendDayInfo {

    final FragmentAppWifiAttndHistMy owner;

    public AttendDayInfo(FragmentAppWifiAttndHistMy that) {
        owner = that;
    }

    public Date date;
    public String dateText;
    public int dayOffset;
    public boolean hasClockIn;
    public long clockInTime;
    public long clockOutTime;
    public int startOffset;
    public int endOffset;
    public boolean flagged;
    public boolean missingClockIn;
    public boolean missingClockOut;
    
    public int startSeconds;
    public int endSeconds;
    public boolean lateArrival;
    public boolean leftEarly;
    //是否有备注
    public boolean hasRemark;
    
    public long userId;

}
