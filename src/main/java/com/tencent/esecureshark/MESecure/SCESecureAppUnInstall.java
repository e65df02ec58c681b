/*
 * Wraps only a result status, written and read as an optional JCE struct under tag 0.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class SCESecureAppUnInstall extends JceStruct {
    static ReturnValue cache_retVal;
    public ReturnValue retVal = null;

    public SCESecureAppUnInstall() {
    }

    public SCESecureAppUnInstall(ReturnValue retVal) {
        this.retVal = retVal;
    }

    public void writeTo(JceOutputStream _os) {
        if (this.retVal != null) {
            _os.write(this.retVal, 0);
        }
    }

    public void readFrom(JceInputStream _is) {
        // The static ReturnValue is built once, on the first readFrom, and then shared by every
        // instance; read uses it only as a template for the type to decode.
        if (cache_retVal == null) {
            cache_retVal = new ReturnValue();
        }
        this.retVal = (ReturnValue) _is.read(cache_retVal, 0, false);
    }
}
