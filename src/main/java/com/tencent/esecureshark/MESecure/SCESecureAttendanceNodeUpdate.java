/*
 * Pairs an int attendnoteid at tag 0 with a result status at tag 1. The id is written on every
 * call, and retVal only when it is non-null.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class SCESecureAttendanceNodeUpdate extends JceStruct {
    static ReturnValue cache_retVal;
    public int attendnoteid = 0;
    public ReturnValue retVal = null;

    public SCESecureAttendanceNodeUpdate() {
    }

    public SCESecureAttendanceNodeUpdate(int attendnoteid, ReturnValue retVal) {
        this.attendnoteid = attendnoteid;
        this.retVal = retVal;
    }

    public void writeTo(JceOutputStream _os) {
        _os.write(this.attendnoteid, 0);
        if (this.retVal != null) {
            _os.write(this.retVal, 1);
        }
    }

    public void readFrom(JceInputStream _is) {
        // Using the current value as the fallback means a missing tag 0 leaves attendnoteid at its
        // prior value.
        this.attendnoteid = _is.read(this.attendnoteid, 0, false);
        if (cache_retVal == null) {
            cache_retVal = new ReturnValue();
        }
        this.retVal = (ReturnValue) _is.read(cache_retVal, 1, false);
    }
}
