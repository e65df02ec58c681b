/*
 * Encodes one ReturnValue at JCE tag 0 and decodes it back: writeTo leaves the tag out when retVal
 * is null, while readFrom reads tag 0 as optional using a static prototype shared by every
 * instance.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class SCESecureAppSetPushConfig extends JceStruct
{
    static ReturnValue cache_retVal;
    public ReturnValue retVal = null;

    public SCESecureAppSetPushConfig()
    {
    }

    public SCESecureAppSetPushConfig(ReturnValue returnvalue)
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
