/*
 * Requests off-duty information for one attandid and attendancetimeId, encoded as a JCE struct
 * with comInput on tag 0, the long attandid on tag 1 and the int on tag 2. writeTo and readFrom
 * use these tags in the same order.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * 获得下班信息
 */
public final class CSESecureAttendanceOffGet extends JceStruct
{
    static CommonInput cachedComInput;

public CommonInput comInput;
    public long attandid;
    public int attendancetimeId;

    public CSESecureAttendanceOffGet()
    {
        this.comInput = null;
        this.attandid = 0;
        this.attendancetimeId = 0;
    }

    public CSESecureAttendanceOffGet(CommonInput comInput, long attandid, int attendancetimeId)
    {
        this.comInput = null;
        this.attandid = 0;
        this.attendancetimeId = 0;
        this.comInput = comInput;
        this.attandid = attandid;
        this.attendancetimeId = attendancetimeId;
    }

    public void writeTo(JceOutputStream jceOutputStream)
    {
        if (this.comInput != null) {
            jceOutputStream.write(this.comInput, 0);
        }
        // Both ids are primitives and are written on every call, with 0 sent when they are unset.
        jceOutputStream.write(this.attandid, 1);
        jceOutputStream.write(this.attendancetimeId, 2);
    }

    public void readFrom(JceInputStream jceInputStream)
    {
        if (cachedComInput == null) {
            cachedComInput = new CommonInput();
        }
        // Only comInput can be missing from a message written by writeTo, yet every tag is read as
        // optional.
        this.comInput = ((CommonInput)jceInputStream.read(cachedComInput, 0, false));
        this.attandid = jceInputStream.read(this.attandid, 1, false);
        this.attendancetimeId = jceInputStream.read(this.attendancetimeId, 2, false);
    }
}
