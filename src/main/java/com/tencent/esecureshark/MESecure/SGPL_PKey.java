/*
 * Pairs a key string (tag 0) with a long timestamp (tag 1) as a JCE struct; a null key is left out
 * on write, and both tags are optional on read, with the timestamp keeping its current value when
 * absent.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class SGPL_PKey extends JceStruct
{
    public String pKey = "";
    public long timeStamp = 0L;

    public SGPL_PKey()
    {
    }

    public SGPL_PKey(String pKey, long timeStamp)
    {
        this.pKey = pKey;
        this.timeStamp = timeStamp;
    }

    @Override
    public void writeTo(JceOutputStream stream)
    {
        if (this.pKey != null)
            stream.write(this.pKey, 0);
        stream.write(this.timeStamp, 1);
    }

    @Override
    public void readFrom(JceInputStream stream)
    {
        this.pKey = stream.readString(0, false);
        this.timeStamp = stream.read(this.timeStamp, 1, false);
    }
}
