/*
 * Requests abnormal attendance data as a JCE struct with four fields on tags 0 to 3, written by
 * writeTo and decoded by readFrom in the same tag order. The tag numbers form the wire contract,
 * so changing one on only one side breaks the other end.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 *获取考勤异常数据
 */
public final class CSESecureAttendanceAbnormalGet extends JceStruct
{
    static CommonInput cachedComInput;
    static int cachedSort;

public CommonInput comInput;//公共信息
    public long attandid;
    public int sort;//排序方式
    public int attendancetimeId;//班次ID

    public CSESecureAttendanceAbnormalGet()
    {
        this.comInput = null;
        this.attandid = 0;
        this.sort = 0;
        this.attendancetimeId = 0;
    }

    public CSESecureAttendanceAbnormalGet(CommonInput comInput, long attandid, int sort, int attendancetimeId)
    {
        this.comInput = null;
        this.attandid = 0;
        this.sort = 0;
        this.attendancetimeId = 0;
        this.comInput = comInput;
        this.attandid = attandid;
        this.sort = sort;
        this.attendancetimeId = attendancetimeId;
    }

    public void writeTo(JceOutputStream jceOutputStream)
    {
        // A null comInput is left out of the message entirely, and readFrom copes because it reads
        // tag 0 as optional.
        if (this.comInput != null) {
            jceOutputStream.write(this.comInput, 0);
        }
        jceOutputStream.write(this.attandid, 1);
        jceOutputStream.write(this.sort, 2);
        jceOutputStream.write(this.attendancetimeId, 3);
    }

    public void readFrom(JceInputStream jceInputStream)
    {
        if (cachedComInput == null) {
            cachedComInput = new CommonInput();
        }
        // Primitive fields that are not in the stream keep their prior values: a fresh instance
        // reading a message with only tag 1 ends with sort 0 and attendancetimeId 0.
        this.comInput = ((CommonInput)jceInputStream.read(cachedComInput, 0, false));
        this.attandid = jceInputStream.read(this.attandid, 1, false);
        this.sort = jceInputStream.read(this.sort, 2, false);
        this.attendancetimeId = jceInputStream.read(this.attendancetimeId, 3, false);
    }
}
