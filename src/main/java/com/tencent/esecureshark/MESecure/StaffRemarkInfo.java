/*
 * Represents one attendance remark with its approval details as a JCE struct of fourteen fields.
 * writeTo emits them under tags 0 to 13 in declaration order, and readFrom loads the same tags
 * back, so any new field needs the next free tag in both methods. The constructor takes lower-case
 * parameters such as approveResult, approver and onAttendType and assigns them to the capitalised
 * fields.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class StaffRemarkInfo extends JceStruct
{
    static int cache_ApproveResult;
    static int cache_OffAttendType;
    static int cache_OnAttendType;
    static int cache_sort;
    public int attendancetimeId = 0;
    public int sort = 0;
    public String remark = "";
    public long remarktime = 0L;
    public int ApproveResult = 0;
    public long ApproveTime = 0L;
    public int Approver = 0;
    public long OnAttendTime = 0L;
    public int OnAttendType = 0;
    public long OffAttendTime = 0L;
    public int OffAttendType = 0;
    public int AttendId = 0;
    public int ontime = 0;
    public int offtime = 0;

    public StaffRemarkInfo()
    {
    }

    public StaffRemarkInfo(int attendancetimeId, int sort, String remark, long remarktime, int approveResult, long approveTime, int approver, long onAttendTime, int onAttendType, long offAttendTime, int offAttendType, int attendId, int ontime, int offtime)
    {
        this.attendancetimeId = attendancetimeId;
        this.sort = sort;
        this.remark = remark;
        this.remarktime = remarktime;
        this.ApproveResult = approveResult;
        this.ApproveTime = approveTime;
        this.Approver = approver;
        this.OnAttendTime = onAttendTime;
        this.OnAttendType = onAttendType;
        this.OffAttendTime = offAttendTime;
        this.OffAttendType = offAttendType;
        this.AttendId = attendId;
        this.ontime = ontime;
        this.offtime = offtime;
    }

    /**
     * remark is the only field that can be null and the only one guarded here; every int and long,
     * zeros included, is written unconditionally.
     */
    @Override
    public void writeTo(JceOutputStream stream)
    {
        stream.write(this.attendancetimeId, 0);
        stream.write(this.sort, 1);
        if (this.remark != null)
            stream.write(this.remark, 2);
        stream.write(this.remarktime, 3);
        stream.write(this.ApproveResult, 4);
        stream.write(this.ApproveTime, 5);
        stream.write(this.Approver, 6);
        // OnAttendTime, OffAttendTime and ApproveTime are longs like remarktime, and their reads
        // in readFrom pick the long overload because the fallback argument is a long.
        stream.write(this.OnAttendTime, 7);
        stream.write(this.OnAttendType, 8);
        stream.write(this.OffAttendTime, 9);
        stream.write(this.OffAttendType, 10);
        stream.write(this.AttendId, 11);
        stream.write(this.ontime, 12);
        stream.write(this.offtime, 13);
    }

    @Override
    public void readFrom(JceInputStream stream)
    {
        // Each numeric read passes the field's current value as the fallback, so a missing tag on
        // a new object yields 0; remark is read with no fallback.
        this.attendancetimeId = stream.read(this.attendancetimeId, 0, false);
        this.sort = stream.read(this.sort, 1, false);
        this.remark = stream.readString(2, false);
        this.remarktime = stream.read(this.remarktime, 3, false);
        this.ApproveResult = stream.read(this.ApproveResult, 4, false);
        this.ApproveTime = stream.read(this.ApproveTime, 5, false);
        this.Approver = stream.read(this.Approver, 6, false);
        this.OnAttendTime = stream.read(this.OnAttendTime, 7, false);
        this.OnAttendType = stream.read(this.OnAttendType, 8, false);
        this.OffAttendTime = stream.read(this.OffAttendTime, 9, false);
        this.OffAttendType = stream.read(this.OffAttendType, 10, false);
        this.AttendId = stream.read(this.AttendId, 11, false);
        this.ontime = stream.read(this.ontime, 12, false);
        this.offtime = stream.read(this.offtime, 13, false);
    }
}
