/*
 * Pairs a result status at tag 0 with an int attendcfgId at tag 1. The constructor takes them in
 * that same tag order, retVal first.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class SCESecureAttendanceStaffCfgUpdate extends JceStruct {
    static ReturnValue cache_retVal;
    public int attendcfgId = 0;
    public ReturnValue retVal = null;

    public SCESecureAttendanceStaffCfgUpdate() {
    }

    public SCESecureAttendanceStaffCfgUpdate(ReturnValue retVal, int attendcfgId) {
        this.retVal = retVal;
        this.attendcfgId = attendcfgId;
    }

    public void writeTo(JceOutputStream _os) {
        if (this.retVal != null) {
            _os.write(this.retVal, 0);
        }
        _os.write(this.attendcfgId, 1);
    }

    public void readFrom(JceInputStream _is) {
        if (cache_retVal == null) {
            cache_retVal = new ReturnValue();
        }
        this.retVal = (ReturnValue) _is.read(cache_retVal, 0, false);
        // attendcfgId is read after retVal to follow the ascending tag order; a missing tag 1
        // leaves its current value unchanged.
        this.attendcfgId = _is.read(this.attendcfgId, 1, false);
    }
}
