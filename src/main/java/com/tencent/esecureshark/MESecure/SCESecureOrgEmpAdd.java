/*
 * Holds two ints, uid at tag 0 and currOId at tag 1, plus a ReturnValue at tag 2, and moves them
 * through JCE. writeTo always emits both ints but emits retVal only when it is non-null. readFrom
 * reads all three tags as optional.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class SCESecureOrgEmpAdd
    extends JceStruct
{

    public SCESecureOrgEmpAdd()
    {
        uid = 0;
        currOId = 0;
        retVal = null;
    }

    public SCESecureOrgEmpAdd(int uid, int currOId, ReturnValue retVal)
    {
        this.uid = 0;
        this.currOId = 0;
        this.retVal = null;
        this.uid = uid;
        this.currOId = currOId;
        this.retVal = retVal;
    }

    @Override
    public void writeTo(JceOutputStream jceoutputstream)
    {
        // The ints go out unconditionally, so a default instance still writes 0 for tags 0 and 1.
        jceoutputstream.write(uid, 0);
        jceoutputstream.write(currOId, 1);
        if(retVal != null)
            jceoutputstream.write(retVal, 2);
    }

    @Override
    public void readFrom(JceInputStream jceinputstream)
    {
        // Each int read defaults to the field's current value, leaving the field unchanged when
        // its tag is absent.
        uid = jceinputstream.read(uid, 0, false);
        currOId = jceinputstream.read(currOId, 1, false);
        retVal = (ReturnValue)jceinputstream.read(cache_retVal, 2, false);
    }

    public int uid;
    public int currOId;
    public ReturnValue retVal;
    static ReturnValue cache_retVal;

    static 
    {
        cache_retVal = new ReturnValue();
    }
}
