/*
 * Encodes an approval result, its time and its approver as tags 0 to 2, followed by a result
 * status at tag 3. writeTo always writes the three primitives, and only retVal can be absent.
 * readFrom reads the tags in ascending order, matching the order in which writeTo emits them.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class SCESecureAttendanceAbnormalApproveGet extends JceStruct {
    static ReturnValue cache_retVal;
    public int approveresult = 0;
    public long approvetime = 0;
    public int approver = 0;
    public ReturnValue retVal = null;

    public SCESecureAttendanceAbnormalApproveGet() {
    }

    public SCESecureAttendanceAbnormalApproveGet(int approveresult, long approvetime, int approver, ReturnValue retVal) {
        this.approveresult = approveresult;
        this.approvetime = approvetime;
        this.approver = approver;
        this.retVal = retVal;
    }

    public void writeTo(JceOutputStream _os) {
        _os.write(this.approveresult, 0);
        _os.write(this.approvetime, 1);
        _os.write(this.approver, 2);
        if (this.retVal != null) {
            _os.write(this.retVal, 3);
        }
    }

    public void readFrom(JceInputStream _is) {
        this.approveresult = _is.read(this.approveresult, 0, false);
        this.approvetime = _is.read(this.approvetime, 1, false);
        this.approver = _is.read(this.approver, 2, false);
        // The shared ReturnValue is created lazily, only while the static field is still null, and
        // serves read purely as a type template.
        if (cache_retVal == null) {
            cache_retVal = new ReturnValue();
        }
        this.retVal = (ReturnValue) _is.read(cache_retVal, 3, false);
    }
}
