/*
 * Serializes a ReturnValue at tag 0 and a list of OperaMsg entries at tag 1 with JCE. writeTo
 * omits null fields; readFrom reads both tags as optional and uses a static one-element list to
 * tell the decoder that tag 1 holds OperaMsg structs.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class SCESecureAppGetOperaMsgById extends JceStruct
{
    static ReturnValue cache_retVal;
    /**
     * Shared across all instances and built only on the first decode; readFrom does not add to it
     * after that.
     */
    static ArrayList cache_vOperaMsgs;
    public ReturnValue retVal = null;
    public ArrayList vOperaMsgs = null;

    public SCESecureAppGetOperaMsgById()
    {
    }

    public SCESecureAppGetOperaMsgById(ReturnValue returnvalue, ArrayList arraylist)
    {
        retVal = returnvalue;
        vOperaMsgs = arraylist;
    }

    public void writeTo(JceOutputStream jceoutputstream)
    {
        if (retVal != null)
            jceoutputstream.write(retVal, 0);
        if (vOperaMsgs != null)
            jceoutputstream.write(vOperaMsgs, 1);
    }

    public void readFrom(JceInputStream jceinputstream)
    {
        if (cache_retVal == null)
            cache_retVal = new ReturnValue();
        retVal = (ReturnValue) jceinputstream.read(cache_retVal, 0, false);
        if (cache_vOperaMsgs == null)
        {
            // sample element tells the decoder the list's element type
            cache_vOperaMsgs = new ArrayList();
            OperaMsg operamsg = new OperaMsg();
            cache_vOperaMsgs.add(operamsg);
        }
        vOperaMsgs = (ArrayList) jceinputstream.read(cache_vOperaMsgs, 1, false);
    }
}
