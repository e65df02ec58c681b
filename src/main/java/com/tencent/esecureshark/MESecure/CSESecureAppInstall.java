/*
 * Serializes a CommonInput on tag 0 and a long id on tag 1. The id is always written, even when 0,
 * while a null comInput is skipped.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CSESecureAppInstall extends JceStruct
{

    public CSESecureAppInstall()
    {
        comInput = null;
        id = 0L;
    }

    public CSESecureAppInstall(CommonInput commonInput, long id)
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
        // An absent tag 1 leaves id at its prior value, which is 0 for a freshly constructed
        // object.
        id = stream.read(id, 1, false);
    }

    public CommonInput comInput;
    public long id;
    static CommonInput cache_comInput;
}
