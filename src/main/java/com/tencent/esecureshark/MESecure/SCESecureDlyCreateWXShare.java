/*
 * A JCE struct with a ReturnValue at tag 0, a long shareId at tag 1 and a list memeber at tag 2.
 * The object fields are written only when non-null, but shareId is always written. readFrom
 * decodes memeber elements as DCW_WXShareMember, per the static prototype list.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class SCESecureDlyCreateWXShare
    extends JceStruct
{

    public SCESecureDlyCreateWXShare()
    {
        retVal = null;
        shareId = 0L;
        memeber = null;
    }

    public SCESecureDlyCreateWXShare(ReturnValue retVal, long shareId, ArrayList memeber)
    {
        this.retVal = null;
        this.shareId = 0L;
        this.memeber = null;
        this.retVal = retVal;
        this.shareId = shareId;
        this.memeber = memeber;
    }

    @Override
    public void writeTo(JceOutputStream jceoutputstream)
    {
        if(retVal != null)
            jceoutputstream.write(retVal, 0);
        // shareId is a primitive, so it has no null case and is written even at 0. For example, a
        // default-constructed instance still encodes tag 1 with value 0.
        jceoutputstream.write(shareId, 1);
        if(memeber != null)
            jceoutputstream.write(memeber, 2);
    }

    @Override
    public void readFrom(JceInputStream jceinputstream)
    {
        retVal = (ReturnValue)jceinputstream.read(cache_retVal, 0, false);
        // Passing the current shareId as the default means a stream without tag 1 leaves the field
        // as it was.
        shareId = jceinputstream.read(shareId, 1, false);
        memeber = (ArrayList)jceinputstream.read(cache_memeber, 2, false);
    }

    public ReturnValue retVal;
    public long shareId;
    public ArrayList memeber;
    static ReturnValue cache_retVal;
    static ArrayList cache_memeber;

    static 
    {
        cache_retVal = new ReturnValue();
        cache_memeber = new ArrayList();
        DCW_WXShareMember dcw_wxsharemember = new DCW_WXShareMember();
        cache_memeber.add(dcw_wxsharemember);
    }
}
