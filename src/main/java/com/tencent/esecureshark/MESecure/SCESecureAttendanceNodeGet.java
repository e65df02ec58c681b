/*
 * Returns a list of AttendanceNodeInfo at tag 0 and a result status at tag 1 in JCE form. Null
 * fields are omitted on write and read back as optional. Both static caches are shared, read-only
 * templates that readFrom creates on first use.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class SCESecureAttendanceNodeGet extends JceStruct {
    static ReturnValue cache_retVal;
    static ArrayList<AttendanceNodeInfo> cache_vattendancenodeinfo;
    public ArrayList<AttendanceNodeInfo> vattendancenodeinfo = null;
    public ReturnValue retVal = null;

    public SCESecureAttendanceNodeGet() {
    }

    public SCESecureAttendanceNodeGet(ArrayList<AttendanceNodeInfo> vattendancenodeinfo, ReturnValue retVal) {
        this.vattendancenodeinfo = vattendancenodeinfo;
        this.retVal = retVal;
    }

    public void writeTo(JceOutputStream _os) {
        if (this.vattendancenodeinfo != null) {
            _os.write(this.vattendancenodeinfo, 0);
        }
        if (this.retVal != null) {
            _os.write(this.retVal, 1);
        }
    }

    public void readFrom(JceInputStream _is) {
        // The list is decoded before retVal because its tag, 0, is lower, which keeps the reads in
        // the same ascending order as writeTo.
        if (cache_vattendancenodeinfo == null) {
            cache_vattendancenodeinfo = new ArrayList<>();
            cache_vattendancenodeinfo.add(new AttendanceNodeInfo());
        }
        this.vattendancenodeinfo = (ArrayList) _is.read(cache_vattendancenodeinfo, 0, false);
        // The status prototype is created only once; later calls reuse the same static instance as
        // the type template.
        if (cache_retVal == null) {
            cache_retVal = new ReturnValue();
        }
        this.retVal = (ReturnValue) _is.read(cache_retVal, 1, false);
    }
}
