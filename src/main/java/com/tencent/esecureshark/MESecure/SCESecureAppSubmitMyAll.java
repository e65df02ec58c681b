/*
 * Carries a result status and a numeric app id in the JCE tagged binary format. writeTo emits each
 * field under a fixed tag and readFrom reads the same tags back, so the numbers 0 and 1 must stay
 * identical on the writing and reading sides.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class SCESecureAppSubmitMyAll extends JceStruct {
    static ReturnValue cache_retVal;
    public ReturnValue retVal = null;
    public long appid = 0;

    public SCESecureAppSubmitMyAll() {
    }

    public SCESecureAppSubmitMyAll(ReturnValue retVal, long appid) {
        this.retVal = retVal;
        this.appid = appid;
    }

    public void writeTo(JceOutputStream _os) {
        // A null retVal is left out of the stream, and readFrom reads tag 0 as optional, so its
        // absence is tolerated.
        if (this.retVal != null) {
            _os.write(this.retVal, 0);
        }
        _os.write(this.appid, 1);
    }

    public void readFrom(JceInputStream _is) {
        if (cache_retVal == null) {
            cache_retVal = new ReturnValue();
        }
        this.retVal = (ReturnValue) _is.read(cache_retVal, 0, false);
        this.appid = _is.read(this.appid, 1, false);
    }
}
