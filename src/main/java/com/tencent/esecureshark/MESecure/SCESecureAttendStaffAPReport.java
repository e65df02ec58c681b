/*
 * Holds only a result status, encoded and decoded as an optional JCE struct under tag 0.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class SCESecureAttendStaffAPReport extends JceStruct {
    static ReturnValue cache_retVal;
    public ReturnValue retVal = null;

    public SCESecureAttendStaffAPReport() {
    }

    public SCESecureAttendStaffAPReport(ReturnValue retVal) {
        this.retVal = retVal;
    }

    public void writeTo(JceOutputStream _os) {
        if (this.retVal != null) {
            _os.write(this.retVal, 0);
        }
    }

    /**
     * Passing false marks tag 0 as optional, so a stream without it raises no error and retVal is
     * not filled from the stream.
     */
    public void readFrom(JceInputStream _is) {
        if (cache_retVal == null) {
            cache_retVal = new ReturnValue();
        }
        this.retVal = (ReturnValue) _is.read(cache_retVal, 0, false);
    }
}
