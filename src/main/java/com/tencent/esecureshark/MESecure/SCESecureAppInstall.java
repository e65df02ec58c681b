/*
 * Carries a single ReturnValue as JCE tag 0; writeTo drops it when null, and readFrom reads tag 0
 * as optional into retVal, building the shared static prototype lazily on its first call.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class SCESecureAppInstall extends JceStruct
{
    static ReturnValue cache_retVal;
    public ReturnValue retVal = null;

    public SCESecureAppInstall()
    {
    }

    public SCESecureAppInstall(ReturnValue returnvalue)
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
