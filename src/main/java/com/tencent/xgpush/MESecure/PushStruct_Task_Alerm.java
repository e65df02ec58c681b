/*
 * Holds a CommonPush header at tag 0 and a long taskid at tag 1, serialized with JCE.
 */
package com.tencent.xgpush.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class PushStruct_Task_Alerm extends JceStruct
{
    /**
     * Shared template instance for decoding tag 0, made on the first readFrom.
     */
    static CommonPush cache_common;
    public CommonPush common = null;
    public long taskid = 0L;

    public PushStruct_Task_Alerm()
    {
    }

    public PushStruct_Task_Alerm(CommonPush common, long taskid)
    {
        this.common = common;
        this.taskid = taskid;
    }

    public void readFrom(JceInputStream inputStream)
    {
        if (cache_common == null)
            cache_common = new CommonPush();
        this.common = ((CommonPush)inputStream.read(cache_common, 0, false));
        // Passing the long field picks the long overload, so taskid is read as a long.
        this.taskid = inputStream.read(this.taskid, 1, false);
    }

    public void writeTo(JceOutputStream outputStream)
    {
        // A null common leaves tag 0 out of the stream, and taskid is written regardless.
        if (this.common != null)
            outputStream.write(this.common, 0);
        outputStream.write(this.taskid, 1);
    }
}
