/*
 * Moves a single ReturnValue through JCE under tag 0.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class SCESecureOrgEdit
    extends JceStruct
{

    public SCESecureOrgEdit()
    {
        retVal = null;
    }

    public SCESecureOrgEdit(ReturnValue retVal)
    {
        this.retVal = null;
        this.retVal = retVal;
    }

    @Override
    public void writeTo(JceOutputStream jceoutputstream)
    {
        // A null retVal produces no tag, and readFrom treats tag 0 as optional.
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
        // Shared template that fixes the type readFrom builds for tag 0.
        cache_retVal = new ReturnValue();
    }
}
