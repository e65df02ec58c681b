/*
 * Carries a reply with a ReturnValue at tag 0, a task id at tag 1 and a timestamp at tag 2. The
 * ReturnValue is written only when non-null, while both longs are always written, and readFrom
 * reads all three tags in ascending order as optional fields.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class SCESecureTaskStatusModify extends JceStruct
{

    public SCESecureTaskStatusModify()
    {
        retVal = null;
        TaskId = 0L;
        TimeStamp = 0L;
    }

    public SCESecureTaskStatusModify(ReturnValue returnvalue, long taskId, long timeStamp)
    {
        retVal = null;
        TaskId = 0L;
        TimeStamp = 0L;
        retVal = returnvalue;
        TaskId = taskId;
        TimeStamp = timeStamp;
    }

    public void writeTo(JceOutputStream jceoutputstream)
    {
        if(retVal != null)
            jceoutputstream.write(retVal, 0);
        jceoutputstream.write(TaskId, 1);
        jceoutputstream.write(TimeStamp, 2);
    }

    public void readFrom(JceInputStream jceinputstream)
    {
        // The template ReturnValue is created on the first read and shared by every instance.
        if(cache_retVal == null)
            cache_retVal = new ReturnValue();
        retVal = (ReturnValue)jceinputstream.read(cache_retVal, 0, false);
        TaskId = jceinputstream.read(TaskId, 1, false);
        TimeStamp = jceinputstream.read(TimeStamp, 2, false);
    }

    static ReturnValue cache_retVal;
    public ReturnValue retVal;
    public long TaskId;
    public long TimeStamp;
}
