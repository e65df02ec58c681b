/*
 * Encodes and decodes a JCE struct of a ReturnValue at tag 0 and three lists of AppFull entries at
 * tags 1, 2 and 3, held in vNew, vRecommendation and vTop. writeTo emits each non-null field in
 * tag order, and readFrom decodes the same tags as optional, each list from its own static
 * prototype.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class SCESecureAppGetOperaRcmd extends JceStruct
{
    static ReturnValue cache_retVal;
    static ArrayList cache_vNew;
    static ArrayList cache_vRecommendation;
    static ArrayList cache_vTop;
    public ReturnValue retVal = null;
    public ArrayList vNew = null;
    public ArrayList vRecommendation = null;
    public ArrayList vTop = null;

    public SCESecureAppGetOperaRcmd()
    {
    }

    /**
     * Arguments map to tags 1, 2 and 3 in the order given, so swapping two lists here swaps them
     * on the wire too.
     */
    public SCESecureAppGetOperaRcmd(ReturnValue returnvalue, ArrayList newApps, ArrayList recommendedApps, ArrayList topApps)
    {
        retVal = returnvalue;
        vNew = newApps;
        vRecommendation = recommendedApps;
        vTop = topApps;
    }

    public void writeTo(JceOutputStream jceoutputstream)
    {
        if (retVal != null)
            jceoutputstream.write(retVal, 0);
        // Omitting a null list leaves its tag absent; readFrom treats tags 1 to 3 as optional, so
        // any of them may be missing.
        if (vNew != null)
            jceoutputstream.write(vNew, 1);
        if (vRecommendation != null)
            jceoutputstream.write(vRecommendation, 2);
        if (vTop != null)
            jceoutputstream.write(vTop, 3);
    }

    public void readFrom(JceInputStream jceinputstream)
    {
        if (cache_retVal == null)
            cache_retVal = new ReturnValue();
        retVal = (ReturnValue) jceinputstream.read(cache_retVal, 0, false);
        // sample elements tell the decoder each list's element type
        if (cache_vNew == null)
        {
            cache_vNew = new ArrayList();
            AppFull appfull = new AppFull();
            cache_vNew.add(appfull);
        }
        vNew = (ArrayList) jceinputstream.read(cache_vNew, 1, false);
        // Each list field has its own static prototype, built on first use in the same way as
        // cache_vNew.
        if (cache_vRecommendation == null)
        {
            cache_vRecommendation = new ArrayList();
            AppFull appfull = new AppFull();
            cache_vRecommendation.add(appfull);
        }
        vRecommendation = (ArrayList) jceinputstream.read(cache_vRecommendation, 2, false);
        if (cache_vTop == null)
        {
            cache_vTop = new ArrayList();
            AppFull appfull = new AppFull();
            cache_vTop.add(appfull);
        }
        vTop = (ArrayList) jceinputstream.read(cache_vTop, 3, false);
    }
}
