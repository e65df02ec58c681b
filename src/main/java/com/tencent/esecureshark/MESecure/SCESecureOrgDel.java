/*
 * Wraps one ReturnValue at tag 0 for JCE encoding and decoding.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class SCESecureOrgDel
    extends JceStruct
{

    public SCESecureOrgDel()
    {
        retVal = null;
    }

    public SCESecureOrgDel(ReturnValue retVal)
    {
        this.retVal = null;
        this.retVal = retVal;
    }

    @Override
    public void writeTo(JceOutputStream jceoutputstream)
    {
        // When retVal is null nothing is written, so the struct encodes with no fields.
        if(retVal != null)
            jceoutputstream.write(retVal, 0);
    }

    @Override
    public void readFrom(JceInputStream jceinputstream)
    {
        retVal = (ReturnValue)jceinputstream.read(cache_retVal, 0, false);
    }

    public ReturnValue retVal;
    static ReturnValue cache_retVal;

    static 
    {
        // Template that tells readFrom to decode tag 0 as a ReturnValue struct.
        cache_retVal = new ReturnValue();
    }
}
