/*
 * Queries remark statistics for a time range and a UId, as a JCE struct with comInput on tag 0,
 * the two long bounds on tags 1 and 2, and UId on tag 3. Both methods use the same tag numbers,
 * and these must stay fixed for the other side to decode the message.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 *备注统计查询
 */
public final class CSESecureAttendanceAllRemarkStatis extends JceStruct
{
    static CommonInput cachedComInput;

public CommonInput comInput;
    public long starttime;
    public long endtime;
    public int UId;

    public CSESecureAttendanceAllRemarkStatis()
    {
        this.comInput = null;
        this.starttime = 0;
        this.endtime = 0;
        this.UId = 0;
    }

    public CSESecureAttendanceAllRemarkStatis(CommonInput comInput, long starttime, long endtime, int UId)
    {
        this.comInput = null;
        this.starttime = 0;
        this.endtime = 0;
        this.UId = 0;
        this.comInput = comInput;
        this.starttime = starttime;
        this.endtime = endtime;
        this.UId = UId;
    }

    public void writeTo(JceOutputStream jceOutputStream)
    {
        if (this.comInput != null) {
            jceOutputStream.write(this.comInput, 0);
        }
        jceOutputStream.write(this.starttime, 1);
        jceOutputStream.write(this.endtime, 2);
        // UId is an int and is written on every call, so a value of 0 is sent rather than omitted.
        jceOutputStream.write(this.UId, 3);
    }

    public void readFrom(JceInputStream jceInputStream)
    {
        if (cachedComInput == null) {
            cachedComInput = new CommonInput();
        }
        this.comInput = ((CommonInput)jceInputStream.read(cachedComInput, 0, false));
        this.starttime = jceInputStream.read(this.starttime, 1, false);
        this.endtime = jceInputStream.read(this.endtime, 2, false);
        // As with the other primitives, a missing tag 3 leaves UId unchanged.
        this.UId = jceInputStream.read(this.UId, 3, false);
    }
}
