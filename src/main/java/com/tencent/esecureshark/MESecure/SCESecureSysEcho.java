/*
 * Encodes a ReturnValue at tag 0, a string echo at tag 1 and a long time at tag 2. writeTo omits
 * whichever object field is null. readFrom reads the three tags in the same order, using a static
 * template for retVal.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class SCESecureSysEcho extends JceStruct {

    public ReturnValue retVal = null;
    static ReturnValue cache_retVal;
    public String echo = "";
    public long time = 0L;

    public SCESecureSysEcho() {
    }

    public SCESecureSysEcho(ReturnValue retVal, String echo, long time) {
        this.retVal = retVal;
        this.echo = echo;
        this.time = time;
    }

    public void writeTo(JceOutputStream jceoutputstream) {
        if (retVal != null) {
            jceoutputstream.write(retVal, 0);
        }
        // A null echo is skipped, so tag 1 is left out of the stream.
        if (echo != null) {
            jceoutputstream.write(echo, 1);
        }
        jceoutputstream.write(time, 2);
    }

    public void readFrom(JceInputStream jceinputstream) {
        if(cache_retVal == null) {
            cache_retVal = new ReturnValue();
        }
        retVal = (ReturnValue)jceinputstream.read(cache_retVal, 0, false);
        // readString takes no fallback argument, so unlike the primitives the prior echo value is
        // not passed in here.
        echo = jceinputstream.readString(1, false);
        time = jceinputstream.read(time, 2, false);
    }

}
