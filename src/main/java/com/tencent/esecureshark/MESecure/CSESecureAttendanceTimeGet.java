/*
 * Requests attendance time settings using only the common header: writeTo puts comInput on tag 0
 * when it is non-null, and readFrom reads it back as optional.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CSESecureAttendanceTimeGet extends JceStruct
{
    static CommonInput cachedComInput;

public CommonInput comInput;

    public CSESecureAttendanceTimeGet()
    {
        this.comInput = null;
    }

    public CSESecureAttendanceTimeGet(CommonInput comInput)
    {
        this.comInput = null;
        this.comInput = comInput;
    }

    public void writeTo(JceOutputStream jceOutputStream)
    {
        if (this.comInput != null) {
            jceOutputStream.write(this.comInput, 0);
        }
    }

    public void readFrom(JceInputStream jceInputStream)
    {
        // The decode template is created on the first read and reused by every later instance of
        // this class.
        if (cachedComInput == null) {
            cachedComInput = new CommonInput();
        }
        this.comInput = ((CommonInput)jceInputStream.read(cachedComInput, 0, false));
    }
}
