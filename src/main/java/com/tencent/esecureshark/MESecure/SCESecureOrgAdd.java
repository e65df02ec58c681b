/*
 * Serializes an int oid at tag 0 and a ReturnValue at tag 1 as a JCE struct. readFrom decodes the
 * same tags in the same order.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class SCESecureOrgAdd
    extends JceStruct
{

    public SCESecureOrgAdd()
    {
        oid = 0;
        retVal = null;
    }

    public SCESecureOrgAdd(int oid, ReturnValue retVal)
    {
        this.oid = 0;
        this.retVal = null;
        this.oid = oid;
        this.retVal = retVal;
    }

    @Override
    public void writeTo(JceOutputStream jceoutputstream)
    {
        // oid is always written, even when it is 0, while a null retVal is omitted.
        jceoutputstream.write(oid, 0);
        if(retVal != null)
            jceoutputstream.write(retVal, 1);
    }

    @Override
    public void readFrom(JceInputStream jceinputstream)
    {
        // If tag 0 is absent the current oid is kept, since it is passed as the default.
        oid = jceinputstream.read(oid, 0, false);
        retVal = (ReturnValue)jceinputstream.read(cache_retVal, 1, false);
    }

    public int oid;
    public ReturnValue retVal;
    static ReturnValue cache_retVal;

    static 
    {
        cache_retVal = new ReturnValue();
    }
}
