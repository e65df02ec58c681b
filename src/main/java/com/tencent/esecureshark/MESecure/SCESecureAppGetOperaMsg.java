/*
 * Encodes and decodes a JCE struct of a ReturnValue at tag 0, a list of OperaMsg entries at tag 1
 * and a long appid at tag 2. Reference fields are written only when non-null, appid is written
 * every time, and readFrom reads the three tags as optional in the same order.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class SCESecureAppGetOperaMsg extends JceStruct
{
    static ReturnValue cache_retVal;
    static ArrayList cache_vOperaMsgs;
    public ReturnValue retVal = null;
    public ArrayList vOperaMsgs = null;
    public long appid = 0L;

    public SCESecureAppGetOperaMsg()
    {
    }

    public SCESecureAppGetOperaMsg(ReturnValue returnvalue, ArrayList arraylist, long appid)
    {
        retVal = returnvalue;
        vOperaMsgs = arraylist;
        this.appid = appid;
    }

    public void writeTo(JceOutputStream jceoutputstream)
    {
        if (retVal != null)
            jceoutputstream.write(retVal, 0);
        if (vOperaMsgs != null)
            jceoutputstream.write(vOperaMsgs, 1);
        // Written even when 0, so the output of this method always contains tag 2.
        jceoutputstream.write(appid, 2);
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
        appid = jceinputstream.read(appid, 2, false);
    }
}
