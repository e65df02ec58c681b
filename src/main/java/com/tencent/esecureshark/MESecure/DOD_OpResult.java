/*
 * Reports the outcome for one corp, user and device as a JCE struct. corpId and userId sit at tags
 * 0 and 1, devId at tag 2 (only when non-null), and a ReturnValue at tag 3 (only when non-null).
 * readFrom mirrors these tags, and for tag 3 it reads into a lazily created shared ReturnValue
 * prototype, then casts the result.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class DOD_OpResult extends JceStruct
{
    public int corpId;
    public int userId;
    public String devId;
    public ReturnValue retVal;

    public DOD_OpResult()
    {
        corpId = 0;
        userId = 0;
        devId = "";
        retVal = null;
    }

    /**
     * The defaults are replaced by the arguments, so any null reference is kept as given.
     */
    public DOD_OpResult(int corpId, int userId, String devId, ReturnValue retVal)
    {
        this.corpId = 0;
        this.userId = 0;
        this.devId = "";
        this.retVal = null;
        this.corpId = corpId;
        this.userId = userId;
        this.devId = devId;
        this.retVal = retVal;
    }

    public void writeTo(JceOutputStream jceoutputstream)
    {
        jceoutputstream.write(corpId, 0);
        jceoutputstream.write(userId, 1);
        if (devId != null)
        {
            jceoutputstream.write(devId, 2);
        }
        // With retVal null, tag 3 is absent from the stream.
        if (retVal != null)
        {
            jceoutputstream.write(retVal, 3);
        }
    }

    public void readFrom(JceInputStream jceinputstream)
    {
        corpId = jceinputstream.read(corpId, 0, false);
        userId = jceinputstream.read(userId, 1, false);
        devId = jceinputstream.readString(2, false);
        // The prototype is built once, on the first read from any instance.
        if(cache_retVal == null)
        {
            cache_retVal = new ReturnValue();
        }
        retVal = (ReturnValue)jceinputstream.read(cache_retVal, 3, false);
    }

    static ReturnValue cache_retVal;
}
