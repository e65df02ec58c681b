/*
 * Encodes an int nid at tag 0, a ReturnValue at tag 1 and a long TimeStamp at tag 2. Only retVal
 * is null-checked on write. readFrom decodes the three in the same tag order, with a lazily
 * created static template for the ReturnValue.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class SCESecureRplUpdateNotify extends JceStruct {

    public int nid = 0;
    public ReturnValue retVal = null;
    static ReturnValue cache_retVal;
    public long TimeStamp = 0L;

    public SCESecureRplUpdateNotify() {
    }

    public SCESecureRplUpdateNotify(int nid, ReturnValue retVal, long TimeStamp) {
        this.nid = nid;
        this.retVal = retVal;
        this.TimeStamp = TimeStamp;
    }

    public void writeTo(JceOutputStream jceoutputstream) {
        jceoutputstream.write(nid, 0);
        if (retVal != null) {
            jceoutputstream.write(retVal, 1);
        }
        jceoutputstream.write(TimeStamp, 2);
    }

    public void readFrom(JceInputStream jceinputstream) {
        nid = jceinputstream.read(nid, 0, false);
        if(cache_retVal == null) {
            cache_retVal = new ReturnValue();
        }
        retVal = (ReturnValue)jceinputstream.read(cache_retVal, 1, false);
        // A missing tag 2 leaves TimeStamp at its prior value, 0L on a new object.
        TimeStamp = jceinputstream.read(TimeStamp, 2, false);
    }

}
