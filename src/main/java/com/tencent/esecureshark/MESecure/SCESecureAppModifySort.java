/*
 * Encodes and decodes a ReturnValue at tag 0 and a long id at tag 1 with JCE. writeTo skips retVal
 * when null but always writes id, even at 0, and readFrom reads both tags as optional in the same
 * order.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class SCESecureAppModifySort extends JceStruct
{
    static ReturnValue cache_retVal;
    public ReturnValue retVal = null;
    public long id = 0L;

    public SCESecureAppModifySort()
    {
    }

    public SCESecureAppModifySort(ReturnValue returnvalue, long id)
    {
        retVal = returnvalue;
        this.id = id;
    }

    public void writeTo(JceOutputStream jceoutputstream)
    {
        if (retVal != null)
            jceoutputstream.write(retVal, 0);
        jceoutputstream.write(id, 1);
    }

    public void readFrom(JceInputStream jceinputstream)
    {
        if (cache_retVal == null)
            cache_retVal = new ReturnValue();
        retVal = (ReturnValue) jceinputstream.read(cache_retVal, 0, false);
        id = jceinputstream.read(id, 1, false);
    }
}
