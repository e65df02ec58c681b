/*
 * Holds only a ReturnValue at JCE tag 0. A null field writes nothing. On read, the static
 * cache_retVal is built the first time and reused as the type template by every later call.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class SCESecureTaskUpdateForcastEndTime extends JceStruct
{

    public SCESecureTaskUpdateForcastEndTime()
    {
        retVal = null;
    }

    public SCESecureTaskUpdateForcastEndTime(ReturnValue returnvalue)
    {
        retVal = null;
        retVal = returnvalue;
    }

    public void writeTo(JceOutputStream jceoutputstream)
    {
        if(retVal != null)
            jceoutputstream.write(retVal, 0);
    }

    public void readFrom(JceInputStream jceinputstream)
    {
        if(cache_retVal == null)
            cache_retVal = new ReturnValue();
        // Tag 0 must match the tag writeTo uses, or the value is not found.
        retVal = (ReturnValue)jceinputstream.read(cache_retVal, 0, false);
    }

    static ReturnValue cache_retVal;
    public ReturnValue retVal;
}
