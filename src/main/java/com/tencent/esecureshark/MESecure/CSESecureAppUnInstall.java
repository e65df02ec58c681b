/*
 * Serializes a CommonInput on tag 0 and a long id on tag 1; id is written even when 0, and
 * comInput only when non-null.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CSESecureAppUnInstall extends JceStruct
{

    public CSESecureAppUnInstall()
    {
        comInput = null;
        id = 0L;
    }

    public CSESecureAppUnInstall(CommonInput commonInput, long id)
    {
        comInput = null;
        this.id = 0L;
        comInput = commonInput;
        this.id = id;
    }

    public void writeTo(JceOutputStream stream)
    {
        if(comInput != null)
            stream.write(comInput, 0);
        stream.write(id, 1);
    }

    public void readFrom(JceInputStream stream)
    {
        if(cache_comInput == null)
            cache_comInput = new CommonInput();
        comInput = (CommonInput)stream.read(cache_comInput, 0, false);
        // If tag 1 is missing, id keeps its current value, because that value is passed as the
        // default.
        id = stream.read(id, 1, false);
    }

    public CommonInput comInput;
    public long id;
    static CommonInput cache_comInput;
}
