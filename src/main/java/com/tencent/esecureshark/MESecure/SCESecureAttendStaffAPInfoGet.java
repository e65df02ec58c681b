/*
 * Pairs an int askId at tag 0 with a result status at tag 1 for JCE encoding. The primitive is
 * written on every call, even when it is 0, while retVal is skipped when null.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class SCESecureAttendStaffAPInfoGet extends JceStruct {
    static ReturnValue cache_retVal;
    public int askId = 0;
    public ReturnValue retVal = null;

    public SCESecureAttendStaffAPInfoGet() {
    }

    public SCESecureAttendStaffAPInfoGet(int askId, ReturnValue retVal) {
        this.askId = askId;
        this.retVal = retVal;
    }

    public void writeTo(JceOutputStream _os) {
        _os.write(this.askId, 0);
        if (this.retVal != null) {
            _os.write(this.retVal, 1);
        }
    }

    public void readFrom(JceInputStream _is) {
        // The current askId is passed as the fallback, so if tag 0 is absent the field keeps its
        // value, which is 0 on a new object.
        this.askId = _is.read(this.askId, 0, false);
        if (cache_retVal == null) {
            cache_retVal = new ReturnValue();
        }
        this.retVal = (ReturnValue) _is.read(cache_retVal, 1, false);
    }
}
