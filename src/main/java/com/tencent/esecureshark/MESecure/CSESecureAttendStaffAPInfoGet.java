/*
 * Serializes a CommonInput, an int UId and a String deviceId on JCE tags 0, 1 and 2. A null
 * comInput or deviceId is skipped on write, while UId is always sent.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CSESecureAttendStaffAPInfoGet extends JceStruct
{

    public CSESecureAttendStaffAPInfoGet()
    {
        comInput = null;
        UId = 0;
        deviceId = "";
    }

    /**
     * A null deviceId argument replaces the empty-string default, and writeTo then omits tag 2.
     */
    public CSESecureAttendStaffAPInfoGet(CommonInput commonInput, int uid, String deviceId)
    {
        comInput = null;
        UId = 0;
        this.deviceId = "";
        comInput = commonInput;
        UId = uid;
        this.deviceId = deviceId;
    }

    public void writeTo(JceOutputStream stream)
    {
        if(comInput != null)
            stream.write(comInput, 0);
        stream.write(UId, 1);
        if(deviceId != null)
            stream.write(deviceId, 2);
    }

    public void readFrom(JceInputStream stream)
    {
        if(cache_comInput == null)
            cache_comInput = new CommonInput();
        comInput = (CommonInput)stream.read(cache_comInput, 0, false);
        UId = stream.read(UId, 1, false);
        // Tags are read in ascending order, matching the order writeTo emits them.
        deviceId = stream.readString(2, false);
    }

    public CommonInput comInput;
    public int UId;
    public String deviceId;
    static CommonInput cache_comInput;
}
