/*
 * Encodes and decodes a JCE struct of a ReturnValue at tag 0, a list of AppMiddle entries at tag 1
 * and a long num at tag 2. writeTo and readFrom use the same tags in the same order, so changing a
 * tag in one needs the same change in the other.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class SCESecureAppGetBySort extends JceStruct
{
    static ReturnValue cache_retVal;
    static ArrayList cache_vApps;
    public ReturnValue retVal = null;
    public ArrayList vApps = null;
    public long num = 0L;

    public SCESecureAppGetBySort()
    {
    }

    public SCESecureAppGetBySort(ReturnValue returnvalue, ArrayList arraylist, long num)
    {
        retVal = returnvalue;
        vApps = arraylist;
        this.num = num;
    }

    public void writeTo(JceOutputStream jceoutputstream)
    {
        if (retVal != null)
            jceoutputstream.write(retVal, 0);
        if (vApps != null)
            jceoutputstream.write(vApps, 1);
        // num is primitive and is always written, even at 0; with null retVal and vApps, only tag
        // 2 is emitted.
        jceoutputstream.write(num, 2);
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
            AppMiddle appmiddle = new AppMiddle();
            cache_vApps.add(appmiddle);
        }
        vApps = (ArrayList) jceinputstream.read(cache_vApps, 1, false);
        num = jceinputstream.read(num, 2, false);
    }
}
