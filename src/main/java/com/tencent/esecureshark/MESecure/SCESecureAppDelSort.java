/*
 * Serializes a lone ReturnValue as a JCE struct: writeTo emits retVal under tag 0 only when it is
 * non-null, and readFrom decodes tag 0 into retVal using a lazily built static prototype, so both
 * methods must keep the same tag.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class SCESecureAppDelSort extends JceStruct
{
    static ReturnValue cache_retVal;
    public ReturnValue retVal = null;

    public SCESecureAppDelSort()
    {
    }

    public SCESecureAppDelSort(ReturnValue returnvalue)
    {
        retVal = returnvalue;
    }

    public void writeTo(JceOutputStream jceoutputstream)
    {
        if (retVal != null)
            jceoutputstream.write(retVal, 0);
    }

    public void readFrom(JceInputStream jceinputstream)
    {
        if (cache_retVal == null)
            cache_retVal = new ReturnValue();
        retVal = (ReturnValue) jceinputstream.read(cache_retVal, 0, false);
    }
}
