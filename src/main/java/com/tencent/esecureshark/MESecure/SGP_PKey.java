/*
 * Holds a key string and a long timestamp under JCE tags 0 and 1; writeTo omits the key when null
 * but always writes the timestamp, and readFrom treats both tags as optional, keeping the current
 * timestamp if tag 1 is missing.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class SGP_PKey extends JceStruct
{
    public String pKey = "";
    public long timeStamp = 0L;

    public SGP_PKey()
    {
    }

    public SGP_PKey(String pKey, long timeStamp)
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
