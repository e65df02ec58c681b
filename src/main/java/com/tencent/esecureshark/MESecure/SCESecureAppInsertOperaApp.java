/*
 * Wraps one ReturnValue in a JCE struct at tag 0: writeTo writes it only if it is non-null, and
 * readFrom decodes it as an optional field using a static prototype created on the first call and
 * shared by all instances.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class SCESecureAppInsertOperaApp extends JceStruct
{
    static ReturnValue cache_retVal;
    public ReturnValue retVal = null;

    public SCESecureAppInsertOperaApp()
    {
    }

    public SCESecureAppInsertOperaApp(ReturnValue returnvalue)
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
