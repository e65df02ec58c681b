/*
 * Carries a single AttendAbnormalInfo struct at tag 0, not a list, and a result status at tag 1 in
 * JCE form. Both are skipped on write when null and read as optional.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class SCESecureAttendanceOffGet extends JceStruct {
    static AttendAbnormalInfo cache_attendanceInfo;
    static ReturnValue cache_retVal;
    public AttendAbnormalInfo attendanceInfo = null;
    public ReturnValue retVal = null;

    public SCESecureAttendanceOffGet() {
    }

    public SCESecureAttendanceOffGet(AttendAbnormalInfo attendanceInfo, ReturnValue retVal) {
        this.attendanceInfo = attendanceInfo;
        this.retVal = retVal;
    }

    public void writeTo(JceOutputStream _os) {
        if (this.attendanceInfo != null) {
            _os.write(this.attendanceInfo, 0);
        }
        if (this.retVal != null) {
            _os.write(this.retVal, 1);
        }
    }

    public void readFrom(JceInputStream _is) {
        // A single struct needs only one prototype instance rather than a seeded list. It is
        // shared across all instances and used by read only as a type template.
        if (cache_attendanceInfo == null) {
            cache_attendanceInfo = new AttendAbnormalInfo();
        }
        this.attendanceInfo = (AttendAbnormalInfo) _is.read(cache_attendanceInfo, 0, false);
        if (cache_retVal == null) {
            cache_retVal = new ReturnValue();
        }
        // Tag 1 is read after tag 0, matching the order of writeTo.
        this.retVal = (ReturnValue) _is.read(cache_retVal, 1, false);
    }
}
