/*
 * Wraps a single ReturnValue under tag 0 as a JCE struct; writeTo omits the tag when retVal is
 * null, and readFrom reads it back as optional.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class SESecureTaskUpdatePriority extends JceStruct
{
    static ReturnValue cache_retVal;
    public ReturnValue retVal = null;

    public SESecureTaskUpdatePriority()
    {
    }

    public SESecureTaskUpdatePriority(ReturnValue retVal)
    {
        this.retVal = retVal;
    }

    @Override
    public void writeTo(JceOutputStream stream)
    {
        if (this.retVal != null)
            stream.write(this.retVal, 0);
    }

    @Override
    public void readFrom(JceInputStream stream)
    {
        // The ReturnValue prototype that tells the stream what to decode is created once and
        // shared by every instance.
        if (cache_retVal == null)
            cache_retVal = new ReturnValue();
        this.retVal = ((ReturnValue)stream.read(cache_retVal, 0, false));
    }
}
