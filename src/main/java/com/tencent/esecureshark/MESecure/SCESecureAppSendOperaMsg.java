/*
 * Holds one ReturnValue that JCE encoding places at tag 0; writeTo omits it when null, and
 * readFrom decodes tag 0 as optional through a static prototype built once and reused by every
 * instance.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class SCESecureAppSendOperaMsg extends JceStruct
{
    static ReturnValue cache_retVal;
    public ReturnValue retVal = null;

    public SCESecureAppSendOperaMsg()
    {
    }

    public SCESecureAppSendOperaMsg(ReturnValue returnvalue)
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
