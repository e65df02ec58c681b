/*
 * Encodes and decodes a JCE struct of a ReturnValue at tag 0 and a list of AppSimple entries at
 * tag 1. Null fields are left out on write, and readFrom reads both tags as optional, rebuilding
 * the list from a static prototype that names its element type.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class SCESecureAppGetMyAll extends JceStruct
{
    static ReturnValue cache_retVal;
    /**
     * Static, so the prototype list made on the first readFrom is reused by every later decode of
     * this class.
     */
    static ArrayList cache_vApps;
    public ReturnValue retVal = null;
    public ArrayList vApps = null;

    public SCESecureAppGetMyAll()
    {
    }

    public SCESecureAppGetMyAll(ReturnValue returnvalue, ArrayList arraylist)
    {
        retVal = returnvalue;
        vApps = arraylist;
    }

    public void writeTo(JceOutputStream jceoutputstream)
    {
        if (retVal != null)
            jceoutputstream.write(retVal, 0);
        if (vApps != null)
            jceoutputstream.write(vApps, 1);
    }

    public void readFrom(JceInputStream jceinputstream)
    {
        if (cache_retVal == null)
            cache_retVal = new ReturnValue();
        retVal = (ReturnValue) jceinputstream.read(cache_retVal, 0, false);
        if (cache_vApps == null)
        {
            // sample element tells the decoder the list's element type
            cache_vApps = new ArrayList();
            AppSimple appsimple = new AppSimple();
            cache_vApps.add(appsimple);
        }
        vApps = (ArrayList) jceinputstream.read(cache_vApps, 1, false);
    }
}
