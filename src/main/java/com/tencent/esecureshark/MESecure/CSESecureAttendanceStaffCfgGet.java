/*
 * Requests the staff attendance configuration using only the common header; writeTo and readFrom
 * each handle comInput on tag 0 alone.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 *获取 配置
 */
public final class CSESecureAttendanceStaffCfgGet extends JceStruct
{
    static CommonInput cachedComInput;

public CommonInput comInput;

    public CSESecureAttendanceStaffCfgGet()
    {
        this.comInput = null;
    }

    public CSESecureAttendanceStaffCfgGet(CommonInput comInput)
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
        // The template is built once per class and shared across instances. A stream without tag 0
        // is accepted because the read is optional.
        if (cachedComInput == null) {
            cachedComInput = new CommonInput();
        }
        this.comInput = ((CommonInput)jceInputStream.read(cachedComInput, 0, false));
    }
}
