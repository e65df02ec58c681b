/*
 * Serializes a CommonInput on tag 0 and an int askId on tag 1, and reads both back as optional
 * tags in the same order.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CSESecureAttendStaffAPGet extends JceStruct
{

    public CSESecureAttendStaffAPGet()
    {
        comInput = null;
        askId = 0;
    }

    /**
     * comInput stores the caller's reference without copying it.
     */
    public CSESecureAttendStaffAPGet(CommonInput commonInput, int askId)
    {
        comInput = null;
        this.askId = 0;
        comInput = commonInput;
        this.askId = askId;
    }

    public void writeTo(JceOutputStream stream)
    {
        if(comInput != null)
            stream.write(comInput, 0);
        // askId is always written, so a value of 0 is sent explicitly rather than left out.
        stream.write(askId, 1);
    }

    public void readFrom(JceInputStream stream)
    {
        if(cache_comInput == null)
            cache_comInput = new CommonInput();
        comInput = (CommonInput)stream.read(cache_comInput, 0, false);
        askId = stream.read(askId, 1, false);
    }

    public CommonInput comInput;
    public int askId;
    static CommonInput cache_comInput;
}
