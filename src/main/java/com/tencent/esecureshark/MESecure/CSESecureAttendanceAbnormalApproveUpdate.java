/*
 * Carries one approval update for an abnormal attendance record as a JCE struct. writeTo encodes
 * the six fields under tags 0 to 5, and readFrom decodes them by the same tags, so the two methods
 * must keep tag numbers and field types in step. comInput is written only when non-null, so the
 * reader has to treat tag 0 as optional, which readFrom does by passing false for every field.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CSESecureAttendanceAbnormalApproveUpdate extends JceStruct
{
    /**
     * Shared by all instances and created on the first readFrom call; it gives the stream the
     * struct type to decode for tag 0.
     */
    static CommonInput cachedComInput;
    static int cachedApprove;
    static int cachedSort;

public CommonInput comInput;
    public long attandid;
    public int sort;
    public int approve;
    public int approver;
    public int attendancetimeId;

    public CSESecureAttendanceAbnormalApproveUpdate()
    {
        this.comInput = null;
        this.attandid = 0;
        this.sort = 0;
        this.approve = 0;
        this.approver = 0;
        this.attendancetimeId = 0;
    }

    public CSESecureAttendanceAbnormalApproveUpdate(CommonInput comInput, long attandid, int sort, int approve, int approver, int attendancetimeId)
    {
        this.comInput = null;
        this.attandid = 0;
        this.sort = 0;
        this.approve = 0;
        this.approver = 0;
        this.attendancetimeId = 0;
        this.comInput = comInput;
        this.attandid = attandid;
        this.sort = sort;
        this.approve = approve;
        this.approver = approver;
        this.attendancetimeId = attendancetimeId;
    }

    public void writeTo(JceOutputStream jceOutputStream)
    {
        if (this.comInput != null) {
            jceOutputStream.write(this.comInput, 0);
        }
        jceOutputStream.write(this.attandid, 1);
        jceOutputStream.write(this.sort, 2);
        jceOutputStream.write(this.approve, 3);
        jceOutputStream.write(this.approver, 4);
        jceOutputStream.write(this.attendancetimeId, 5);
    }

    public void readFrom(JceInputStream jceInputStream)
    {
        if (cachedComInput == null) {
            cachedComInput = new CommonInput();
        }
        this.comInput = ((CommonInput)jceInputStream.read(cachedComInput, 0, false));
        // Each primitive read passes the field's current value as the fallback for an absent tag,
        // so a message without tag 1 leaves attandid at the 0 set by the constructor.
        this.attandid = jceInputStream.read(this.attandid, 1, false);
        this.sort = jceInputStream.read(this.sort, 2, false);
        this.approve = jceInputStream.read(this.approve, 3, false);
        this.approver = jceInputStream.read(this.approver, 4, false);
        this.attendancetimeId = jceInputStream.read(this.attendancetimeId, 5, false);
    }
}
