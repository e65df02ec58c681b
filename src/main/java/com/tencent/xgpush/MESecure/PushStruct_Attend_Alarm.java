/*
 * Wraps a CommonPush header as tag 0 and reads or writes it in JCE format, with no fields of its
 * own.
 */
package com.tencent.xgpush.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class PushStruct_Attend_Alarm extends JceStruct
{
    /**
     * Shared by all instances as the type template passed to inputStream.read, and built on the
     * first readFrom.
     */
    static CommonPush cache_common;
    public CommonPush common = null;

    public PushStruct_Attend_Alarm()
    {
    }

    public PushStruct_Attend_Alarm(CommonPush common)
    {
        this.common = common;
    }

    public void readFrom(JceInputStream inputStream)
    {
        if (cache_common == null)
            cache_common = new CommonPush();
        this.common = ((CommonPush)inputStream.read(cache_common, 0, false));
    }

    public void writeTo(JceOutputStream outputStream)
    {
        // A null common writes nothing, which gives an empty struct.
        if (this.common != null)
            outputStream.write(this.common, 0);
    }
}
