/*
 * Asks for abnormal attendance statistics over a time range, packed as a JCE struct: comInput on
 * tag 0, starttime and endtime as longs on tags 1 and 2, and attendancetimeId on tag 3. writeTo
 * and readFrom handle the fields in that same tag order.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * 异常统计
 */
public final class CSESecureAttendanceAbnormalStasticsGet extends JceStruct
{
    static CommonInput cachedComInput;

public CommonInput comInput;
    public long starttime;
    public long endtime;
    public int attendancetimeId;

    public CSESecureAttendanceAbnormalStasticsGet()
    {
        this.comInput = null;
        this.starttime = 0;
        this.endtime = 0;
        this.attendancetimeId = 0;
    }

    public CSESecureAttendanceAbnormalStasticsGet(CommonInput comInput, long starttime, long endtime, int attendancetimeId)
    {
        this.comInput = null;
        this.starttime = 0;
        this.endtime = 0;
        this.attendancetimeId = 0;
        this.comInput = comInput;
        this.starttime = starttime;
        this.endtime = endtime;
        this.attendancetimeId = attendancetimeId;
    }

    public void writeTo(JceOutputStream jceOutputStream)
    {
        if (this.comInput != null) {
            jceOutputStream.write(this.comInput, 0);
        }
        // starttime and endtime are sent as the raw long values the caller set, with no conversion
        // here.
        jceOutputStream.write(this.starttime, 1);
        jceOutputStream.write(this.endtime, 2);
        jceOutputStream.write(this.attendancetimeId, 3);
    }

    public void readFrom(JceInputStream jceInputStream)
    {
        if (cachedComInput == null) {
            cachedComInput = new CommonInput();
        }
        // The cached CommonInput is created once per class on first use and reused as the decode
        // template by every later readFrom.
        this.comInput = ((CommonInput)jceInputStream.read(cachedComInput, 0, false));
        this.starttime = jceInputStream.read(this.starttime, 1, false);
        this.endtime = jceInputStream.read(this.endtime, 2, false);
        this.attendancetimeId = jceInputStream.read(this.attendancetimeId, 3, false);
    }
}
