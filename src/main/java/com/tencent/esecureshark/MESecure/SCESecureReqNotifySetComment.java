package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Encodes a ReturnValue plus two longs, NId and TimeStamp, as JCE tags 0, 1 and 2. Only the object
 * field is null-checked on write. readFrom reads all three as optional, using the static
 * cache_retVal as the decode template for tag 0.
 */
public final class SCESecureReqNotifySetComment extends JceStruct {

    public ReturnValue retVal = null;
    static ReturnValue cache_retVal;
    public long NId = 0L;
    public long TimeStamp = 0L;

    public SCESecureReqNotifySetComment() {
    }

    public SCESecureReqNotifySetComment(ReturnValue retVal, long NId, long TimeStamp) {
        this.retVal = retVal;
        this.NId = NId;
        this.TimeStamp = TimeStamp;
    }

    public void writeTo(JceOutputStream jceoutputstream) {
        if (retVal != null) {
            jceoutputstream.write(retVal, 0);
        }
        // The longs are primitives, so they are written unconditionally and tags 1 and 2 are
        // present in every encoding.
        jceoutputstream.write(NId, 1);
        jceoutputstream.write(TimeStamp, 2);
    }

    public void readFrom(JceInputStream jceinputstream) {
        if(cache_retVal == null) {
            cache_retVal = new ReturnValue();
        }
        retVal = (ReturnValue)jceinputstream.read(cache_retVal, 0, false);
        // The current field values serve as fallbacks, so a missing tag keeps 0L on a new object.
        NId = jceinputstream.read(NId, 1, false);
        TimeStamp = jceinputstream.read(TimeStamp, 2, false);
    }

}
