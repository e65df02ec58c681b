/*
 * Encodes and decodes a ReturnValue at tag 0 and a long appid at tag 1 with JCE. retVal is skipped
 * when null, whereas appid is written on every call, even at 0; readFrom reads both tags as
 * optional, in the same order as writeTo.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class SCESecureAppSubmit extends JceStruct
{
    static ReturnValue cache_retVal;
    public ReturnValue retVal = null;
    public long appid = 0L;

    public SCESecureAppSubmit()
    {
    }

    public SCESecureAppSubmit(ReturnValue returnvalue, long appid)
    {
        retVal = returnvalue;
        this.appid = appid;
    }

    public void writeTo(JceOutputStream jceoutputstream)
    {
        if (retVal != null)
            jceoutputstream.write(retVal, 0);
        jceoutputstream.write(appid, 1);
    }

    public void readFrom(JceInputStream jceinputstream)
    {
        if (cache_retVal == null)
            cache_retVal = new ReturnValue();
        retVal = (ReturnValue) jceinputstream.read(cache_retVal, 0, false);
        appid = jceinputstream.read(appid, 1, false);
    }
}
