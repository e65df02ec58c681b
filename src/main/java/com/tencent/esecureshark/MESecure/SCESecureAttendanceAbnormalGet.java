/*
 * Carries a remark string and its time, a result status and three approval fields under JCE tags 0
 * to 5. Tags 0 and 2 are omitted on write when null, while the numeric fields at 1, 3, 4 and 5 are
 * always written. Any new field has to take a tag of 6 or higher, in both writeTo and readFrom.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class SCESecureAttendanceAbnormalGet extends JceStruct {
    static ReturnValue cache_retVal;
    public String remark = "";
    public long remarktime = 0;
    public ReturnValue retVal = null;

    public int ApproveResult = 0;

    public long ApproveTime = 0;

    public int Approver = 0;

    public SCESecureAttendanceAbnormalGet() {
    }

    public SCESecureAttendanceAbnormalGet(String remark, long remarktime, ReturnValue retVal, int ApproveResult, long ApproveTime, int Approver) {
        this.remark = remark;
        this.remarktime = remarktime;
        this.retVal = retVal;
        this.ApproveResult = ApproveResult;
        this.ApproveTime = ApproveTime;
        this.Approver = Approver;
    }

    public void writeTo(JceOutputStream _os) {
        // remark starts as an empty string, but the constructor can set it to null, so this check
        // keeps a null out of the write call.
        if (this.remark != null) {
            _os.write(this.remark, 0);
        }
        _os.write(this.remarktime, 1);
        if (this.retVal != null) {
            _os.write(this.retVal, 2);
        }
        _os.write(this.ApproveResult, 3);
        _os.write(this.ApproveTime, 4);
        _os.write(this.Approver, 5);
    }

    public void readFrom(JceInputStream _is) {
        // Strings need no prototype object, so readString takes only the tag and the optional
        // flag.
        this.remark = _is.readString(0, false);
        this.remarktime = _is.read(this.remarktime, 1, false);
        if (cache_retVal == null) {
            cache_retVal = new ReturnValue();
        }
        this.retVal = (ReturnValue) _is.read(cache_retVal, 2, false);
        this.ApproveResult = _is.read(this.ApproveResult, 3, false);
        this.ApproveTime = _is.read(this.ApproveTime, 4, false);
        this.Approver = _is.read(this.Approver, 5, false);
    }
}
