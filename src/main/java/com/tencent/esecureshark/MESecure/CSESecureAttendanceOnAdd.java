/*
 * Records an on-duty attendance entry as a JCE struct of seven fields on tags 0 to 6. writeTo
 * emits attendancetimeId, type and standardattendtime on every call, and comInput, timeInfo,
 * vapinfo and remark only when non-null. readFrom reads all seven as optional, in the same order.
 * Unlike the off-duty request, it has no attandid and puts timeInfo on tag 3 before vapinfo on tag
 * 4.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

/**
 *增加上班信息
 */
public final class CSESecureAttendanceOnAdd extends JceStruct
{
    static CommonInput cachedComInput;
    static int cachedType;
    static ArrayList cachedVapinfo;
    static AttendanceTimeInfo cachedTimeInfo;

public CommonInput comInput;
    public int attendancetimeId;
    public int type;
    public AttendanceTimeInfo timeInfo;
    public ArrayList vapinfo;
    public int standardattendtime;
    public String remark;

    public CSESecureAttendanceOnAdd()
    {
        this.comInput = null;
        this.attendancetimeId = 0;
        this.type = 0;
        this.timeInfo = null;
        this.vapinfo = null;
        this.standardattendtime = 0;
        // remark starts as an empty string, so tag 6 is written by default. timeInfo and vapinfo
        // start null and are left out until set.
        this.remark = "";
    }

    public CSESecureAttendanceOnAdd(CommonInput comInput, int attendancetimeId, int type, AttendanceTimeInfo timeInfo, ArrayList vapinfo, int standardattendtime, String remark)
    {
        this.comInput = null;
        this.attendancetimeId = 0;
        this.type = 0;
        this.timeInfo = null;
        this.vapinfo = null;
        this.standardattendtime = 0;
        this.remark = "";
        this.comInput = comInput;
        this.attendancetimeId = attendancetimeId;
        this.type = type;
        this.timeInfo = timeInfo;
        this.vapinfo = vapinfo;
        this.standardattendtime = standardattendtime;
        this.remark = remark;
    }

    public void writeTo(JceOutputStream jceOutputStream)
    {
        if (this.comInput != null) {
            jceOutputStream.write(this.comInput, 0);
        }
        jceOutputStream.write(this.attendancetimeId, 1);
        jceOutputStream.write(this.type, 2);
        // Skipping a null timeInfo leaves a gap at tag 3, which the reader tolerates because the
        // field is read as optional.
        if (this.timeInfo != null) {
            jceOutputStream.write(this.timeInfo, 3);
        }
        if (this.vapinfo != null) {
            jceOutputStream.write(this.vapinfo, 4);
        }
        jceOutputStream.write(this.standardattendtime, 5);
        if (this.remark != null) {
            jceOutputStream.write(this.remark, 6);
        }
    }

    public void readFrom(JceInputStream jceInputStream)
    {
        if (cachedComInput == null) {
            cachedComInput = new CommonInput();
        }
        this.comInput = ((CommonInput)jceInputStream.read(cachedComInput, 0, false));
        this.attendancetimeId = jceInputStream.read(this.attendancetimeId, 1, false);
        this.type = jceInputStream.read(this.type, 2, false);
        // Reads follow the ascending tag order used in writeTo, so the timeInfo template is
        // prepared and tag 3 is read before the list on tag 4.
        if (cachedTimeInfo == null) {
            cachedTimeInfo = new AttendanceTimeInfo();
        }
        this.timeInfo = ((AttendanceTimeInfo)jceInputStream.read(cachedTimeInfo, 3, false));
        // The shared list's single AttendAPInfo marks the element type to decode for tag 4.
        if (cachedVapinfo == null)
        {
            cachedVapinfo = new ArrayList();
            AttendAPInfo localAttendAPInfo = new AttendAPInfo();
            cachedVapinfo.add(localAttendAPInfo);
        }
        this.vapinfo = ((ArrayList)jceInputStream.read(cachedVapinfo, 4, false));
        this.standardattendtime = jceInputStream.read(this.standardattendtime, 5, false);
        this.remark = jceInputStream.readString(6, false);
    }
}
