/*
 * Holds one nested CommonInput as a JCE struct under tag 0 and has no other fields. writeTo leaves
 * the tag out entirely when comInput is null. readFrom reads tag 0 as optional and uses a lazily
 * built static CommonInput only as the type prototype the stream needs.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CSESecureAppGetOperaRcmd extends JceStruct
{

    public CSESecureAppGetOperaRcmd()
    {
        comInput = null;
    }

    public CSESecureAppGetOperaRcmd(CommonInput commonInput)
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
