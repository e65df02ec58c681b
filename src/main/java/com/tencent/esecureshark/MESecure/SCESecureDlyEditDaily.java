/*
 * Wraps a single ReturnValue at JCE tag 0, writing it only when non-null and decoding it against
 * the static prototype cache_retVal.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class SCESecureDlyEditDaily extends JceStruct {

    public SCESecureDlyEditDaily() {
    }

    public SCESecureDlyEditDaily(ReturnValue retVal) {
        this.retVal = retVal;
    }

    public void writeTo(JceOutputStream outputStream) {
        if (retVal != null)
            outputStream.write(retVal, 0);
    }

    public void readFrom(JceInputStream inputStream) {
        retVal = (ReturnValue) inputStream.read(cache_retVal, 0, false);
    }

    /**
     * Initialized at class load, so readFrom needs no null check like the one SCESecureDevLock
     * performs.
     */
    static ReturnValue cache_retVal = new ReturnValue();
    public ReturnValue retVal = null;
}
