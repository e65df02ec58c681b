/*
 * Updates the remark on an abnormal attendance record, encoded as a JCE struct with five fields
 * under tags 0 to 4. writeTo and readFrom walk the fields in the same order with the same tags.
 * writeTo skips either object field, comInput or remark, when it is null.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 *备注
 */
public final class CSESecureAttendanceAbnormalRemarkUpdate extends JceStruct
{
    static CommonInput cachedComInput;
    static int cachedSort;

public CommonInput comInput;
    public long attandid;
    public int sort;
    public String remark;
    public int attendancetimeId;

    public CSESecureAttendanceAbnormalRemarkUpdate()
    {
        this.comInput = null;
        this.attandid = 0;
        this.sort = 0;
        // remark starts as an empty string rather than null, so a default-built instance still
        // writes tag 3.
        this.remark = "";
        this.attendancetimeId = 0;
    }

    public CSESecureAttendanceAbnormalRemarkUpdate(CommonInput comInput, long attandid, int sort, String remark, int attendancetimeId)
    {
        this.comInput = null;
        this.attandid = 0;
        this.sort = 0;
        this.remark = "";
        this.attendancetimeId = 0;
        this.comInput = comInput;
        this.attandid = attandid;
        this.sort = sort;
        this.remark = remark;
        this.attendancetimeId = attendancetimeId;
    }

    public void writeTo(JceOutputStream jceOutputStream)
    {
        if (this.comInput != null) {
            jceOutputStream.write(this.comInput, 0);
        }
        jceOutputStream.write(this.attandid, 1);
        jceOutputStream.write(this.sort, 2);
        // A null remark drops tag 3 from the output while tag 4 is still written, so the tags on
        // the wire need not be contiguous.
        if (this.remark != null) {
            jceOutputStream.write(this.remark, 3);
        }
        jceOutputStream.write(this.attendancetimeId, 4);
    }

    public void readFrom(JceInputStream jceInputStream)
    {
        if (cachedComInput == null) {
            cachedComInput = new CommonInput();
        }
        this.comInput = ((CommonInput)jceInputStream.read(cachedComInput, 0, false));
        this.attandid = jceInputStream.read(this.attandid, 1, false);
        this.sort = jceInputStream.read(this.sort, 2, false);
        // readString takes no fallback value, unlike the primitive reads on either side of it.
        this.remark = jceInputStream.readString(3, false);
        this.attendancetimeId = jceInputStream.read(this.attendancetimeId, 4, false);
    }
}
