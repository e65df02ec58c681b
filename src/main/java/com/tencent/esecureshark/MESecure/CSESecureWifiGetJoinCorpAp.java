/*
 * Wraps one optional CommonInput at JCE tag 0: writeTo emits it only when non-null, and readFrom
 * decodes it using a static sample instance built on the first read.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CSESecureWifiGetJoinCorpAp extends JceStruct
{

    public CSESecureWifiGetJoinCorpAp()
    {
        comInput = null;
    }

    public CSESecureWifiGetJoinCorpAp(CommonInput comInput)
    {
        this.comInput = null;
        this.comInput = comInput;
    }

    public void writeTo(JceOutputStream stream)
    {
        if(comInput != null)
            stream.write(comInput, 0);
    }

    public void readFrom(JceInputStream stream)
    {
        // The sample is created once and shared by every instance; it only gives the stream the
        // type to decode at tag 0.
        if(cache_comInput == null)
            cache_comInput = new CommonInput();
        comInput = (CommonInput)stream.read(cache_comInput, 0, false);
    }

    public CommonInput comInput;
    static CommonInput cache_comInput;

}
