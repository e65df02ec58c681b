/*
 * Encodes and decodes a JCE struct of a ReturnValue at tag 0 and a list of AppSort entries at tag
 * 1. writeTo skips null fields and readFrom reads both as optional, so an instance with both
 * fields null encodes to no tagged fields at all.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class SCESecureAppGetSort extends JceStruct
{
    static ReturnValue cache_retVal;
    static ArrayList cache_vApps;
    public ReturnValue retVal = null;
    public ArrayList vApps = null;

    public SCESecureAppGetSort()
    {
    }

    public SCESecureAppGetSort(ReturnValue returnvalue, ArrayList arraylist)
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
            // An AppSort sample marks the element type of tag 1; a different sample type here
            // would decode the list as that type.
            AppSort appsort = new AppSort();
            cache_vApps.add(appsort);
        }
        vApps = (ArrayList) jceinputstream.read(cache_vApps, 1, false);
    }
}
