/*
 * Serializes a lone CommonInput under JCE tag 0 and nothing else. A null comInput produces an
 * empty body, because writeTo skips it. readFrom creates the static cache_comInput on first use so
 * the stream knows which struct type to decode for tag 0.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CSESecureAppGetSort extends JceStruct
{

    public CSESecureAppGetSort()
    {
        comInput = null;
    }

    public CSESecureAppGetSort(CommonInput commonInput)
    {
        comInput = null;
        comInput = commonInput;
    }

    public void writeTo(JceOutputStream stream)
    {
        if(comInput != null)
            stream.write(comInput, 0);
    }

    public void readFrom(JceInputStream stream)
    {
        if(cache_comInput == null)
            cache_comInput = new CommonInput();
        comInput = (CommonInput)stream.read(cache_comInput, 0, false);
    }

    public CommonInput comInput;
    static CommonInput cache_comInput;
}
