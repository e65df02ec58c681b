/*
 * Wraps a single ReturnValue at JCE tag 0, writing it only when non-null and decoding it against
 * the static prototype cache_retVal.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class SCESecureDlyDelDaily extends JceStruct {

    public SCESecureDlyDelDaily() {
    }

    public SCESecureDlyDelDaily(ReturnValue retVal) {
        this.retVal = retVal;
    }

    public void writeTo(JceOutputStream outputStream) {
        if (retVal != null)
            outputStream.write(retVal, 0);
    }

    public void readFrom(JceInputStream inputStream) {
        // Tag 0 is read as optional, so a reply without it raises no error.
        retVal = (ReturnValue) inputStream.read(cache_retVal, 0, false);
    }

    static ReturnValue cache_retVal = new ReturnValue();
    public ReturnValue retVal = null;
}
