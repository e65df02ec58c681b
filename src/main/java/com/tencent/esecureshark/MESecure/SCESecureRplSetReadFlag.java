/*
 * Encodes an int nid, a ReturnValue and a long ReadFlagTime as tags 0, 1 and 2. Only retVal may be
 * left out on write. readFrom reads the three tags in the same order, using a static ReturnValue
 * template for tag 1.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class SCESecureRplSetReadFlag extends JceStruct {

    public int nid = 0;
    public ReturnValue retVal = null;
    static ReturnValue cache_retVal;
    public long ReadFlagTime = 0L;

    public SCESecureRplSetReadFlag() {
    }

    public SCESecureRplSetReadFlag(int nid, ReturnValue retVal, long ReadFlagTime) {
        this.nid = nid;
        this.retVal = retVal;
        this.ReadFlagTime = ReadFlagTime;
    }

    public void writeTo(JceOutputStream jceoutputstream) {
        jceoutputstream.write(nid, 0);
        if (retVal != null) {
            jceoutputstream.write(retVal, 1);
        }
        jceoutputstream.write(ReadFlagTime, 2);
    }

    public void readFrom(JceInputStream jceinputstream) {
        // The current nid is passed as the fallback, so it stays 0 on a fresh object if tag 0 is
        // missing.
        nid = jceinputstream.read(nid, 0, false);
        if(cache_retVal == null) {
            cache_retVal = new ReturnValue();
        }
        retVal = (ReturnValue)jceinputstream.read(cache_retVal, 1, false);
        ReadFlagTime = jceinputstream.read(ReadFlagTime, 2, false);
    }

}
