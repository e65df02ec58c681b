/*
 * Requests attendance nodes using only the common header, so writeTo and readFrom each deal with
 * comInput on tag 0 alone.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 *获取考勤节点
 */
public final class CSESecureAttendanceNodeGet extends JceStruct
{
    static CommonInput cachedComInput;

public CommonInput comInput;

    public CSESecureAttendanceNodeGet()
    {
        this.comInput = null;
    }

    public CSESecureAttendanceNodeGet(CommonInput comInput)
    {
        this.comInput = null;
        this.comInput = comInput;
    }

    public void writeTo(JceOutputStream jceOutputStream)
    {
        // With a null comInput, the encoded message is empty.
        if (this.comInput != null) {
            jceOutputStream.write(this.comInput, 0);
        }
    }

    public void readFrom(JceInputStream jceInputStream)
    {
        if (cachedComInput == null) {
            cachedComInput = new CommonInput();
        }
        // The header is read as optional, matching writeTo, which may omit it.
        this.comInput = ((CommonInput)jceInputStream.read(cachedComInput, 0, false));
    }
}
