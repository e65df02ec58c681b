/*
 * Carries an off-duty attendance entry as a JCE struct of eight fields under tags 0 to 7, from
 * comInput through remark. writeTo emits the four primitives on every call and the four object
 * fields only when non-null. readFrom reads every tag as optional, in the same order. The layout
 * differs from the on-duty request in CSESecureAttendanceOnAdd: here vapinfo is on tag 3, attandid
 * on tag 4 and timeInfo on tag 5, whereas there timeInfo is on tag 3 and vapinfo on tag 4.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

/**
 *增加下班信息
 */
public final class CSESecureAttendanceOffAdd extends JceStruct
{
    static CommonInput cachedComInput;
    static int cachedType;
    static ArrayList cachedVapinfo;
    static AttendanceTimeInfo cachedTimeInfo;

public CommonInput comInput;
    public int attendancetimeId;
    public int type;
    public ArrayList vapinfo;
    public long attandid;
    /**
     * timeInfo is a nested struct that defaults to null, so a default-built instance writes no tag
     * 5.
     */
    public AttendanceTimeInfo timeInfo;
    public int standardattendtime;
    public String remark;

    public CSESecureAttendanceOffAdd()
    {
        this.comInput = null;
        this.attendancetimeId = 0;
        this.type = 0;
        this.vapinfo = null;
        this.attandid = 0;
        this.timeInfo = null;
        this.standardattendtime = 0;
        // remark defaults to an empty string, so tag 7 is written unless the caller sets it to
        // null.
        this.remark = "";
    }

    public CSESecureAttendanceOffAdd(CommonInput comInput, int attendancetimeId, int type, ArrayList vapinfo, long attandid, AttendanceTimeInfo timeInfo, int standardattendtime, String remark)
    {
        this.comInput = null;
        this.attendancetimeId = 0;
        this.type = 0;
        this.vapinfo = null;
        this.attandid = 0;
        this.timeInfo = null;
        this.standardattendtime = 0;
        this.remark = "";
        this.comInput = comInput;
        this.attendancetimeId = attendancetimeId;
        this.type = type;
        this.vapinfo = vapinfo;
        this.attandid = attandid;
        this.timeInfo = timeInfo;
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
        if (this.vapinfo != null) {
            jceOutputStream.write(this.vapinfo, 3);
        }
        // attandid sits between the two optional object fields, so tag 4 is written even when tags
        // 3 and 5 are both skipped.
        jceOutputStream.write(this.attandid, 4);
        if (this.timeInfo != null) {
            jceOutputStream.write(this.timeInfo, 5);
        }
        jceOutputStream.write(this.standardattendtime, 6);
        if (this.remark != null) {
            jceOutputStream.write(this.remark, 7);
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
        // The one-element list gives the stream the element type, AttendAPInfo, to decode for tag
        // 3. It is created once and shared by every instance.
        if (cachedVapinfo == null)
        {
            cachedVapinfo = new ArrayList();
            AttendAPInfo localAttendAPInfo = new AttendAPInfo();
            cachedVapinfo.add(localAttendAPInfo);
        }
        this.vapinfo = ((ArrayList)jceInputStream.read(cachedVapinfo, 3, false));
        this.attandid = jceInputStream.read(this.attandid, 4, false);
        // timeInfo gets its own lazily built template because tag 5 holds a single struct, not a
        // list.
        if (cachedTimeInfo == null) {
            cachedTimeInfo = new AttendanceTimeInfo();
        }
        this.timeInfo = ((AttendanceTimeInfo)jceInputStream.read(cachedTimeInfo, 5, false));
        this.standardattendtime = jceInputStream.read(this.standardattendtime, 6, false);
        this.remark = jceInputStream.readString(7, false);
    }
}
