package ralmevel.view.fragment.wifiattendance;

import java.util.Date;

/**
 * One abnormal attendance day of the current user, from an AttendAbnormalInfo of the server:
 * which side (on duty / off duty) was missed, late or left early, and whether a remark exists.
 * Times are Unix seconds; tolerances are in seconds.
 */
public class AttendRemarkInfo {

    final FragmentAppWifiAttndHistMy owner;

    public AttendRemarkInfo(FragmentAppWifiAttndHistMy owner) {
        this.owner = owner;
    }

    public long attendId;
    public int attendanceTimeId;
    public Date date;
    public boolean abnormal;
    public boolean remarked;
    public boolean flagUnset;

    public long onAttendTime;
    public long offAttendTime;
    public int onTime;
    public int offTime;
    public int onTolerance;
    public int offTolerance;

    public boolean onMissed;
    public boolean offMissed;
    public boolean late;
    public boolean leftEarly;

    /** The remark text, once saved or fetched (9406). */
    public String remark;
}
