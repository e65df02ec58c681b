/*
 * Pairs a long attandid at tag 0 with a result status at tag 1 for JCE encoding. retVal is
 * optional on both write and read.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class SCESecureAttendanceOnAdd extends JceStruct {
    static ReturnValue cache_retVal;
    public long attandid = 0;
    public ReturnValue retVal = null;

    public SCESecureAttendanceOnAdd() {
    }

    public SCESecureAttendanceOnAdd(long attandid, ReturnValue retVal) {
        this.attandid = attandid;
        this.retVal = retVal;
    }

    public void writeTo(JceOutputStream _os) {
        // attandid goes through the long overload and is written on every call, including when it
        // is 0.
        _os.write(this.attandid, 0);
        if (this.retVal != null) {
            _os.write(this.retVal, 1);
        }
    }

    public void readFrom(JceInputStream _is) {
        this.attandid = _is.read(this.attandid, 0, false);
        if (cache_retVal == null) {
            cache_retVal = new ReturnValue();
        }
        this.retVal = (ReturnValue) _is.read(cache_retVal, 1, false);
    }
}
