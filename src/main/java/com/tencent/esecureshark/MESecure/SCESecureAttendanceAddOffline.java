/*
 * Sends back a result status at tag 0 and a list of AttendanceTimeInfoResult at tag 1 in JCE form.
 * writeTo skips any null field, and readFrom reads both tags as optional, so either may be
 * missing. Each static cache is built lazily on the first readFrom and then reused by all
 * instances.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class SCESecureAttendanceAddOffline extends JceStruct {
    static ReturnValue cache_retVal;
    static ArrayList<AttendanceTimeInfoResult> cache_vAttendanceTimeInfoResult;
    public ReturnValue retVal = null;
    public ArrayList<AttendanceTimeInfoResult> vAttendanceTimeInfoResult = null;

    public SCESecureAttendanceAddOffline() {
    }

    public SCESecureAttendanceAddOffline(ReturnValue retVal, ArrayList<AttendanceTimeInfoResult> vAttendanceTimeInfoResult) {
        this.retVal = retVal;
        this.vAttendanceTimeInfoResult = vAttendanceTimeInfoResult;
    }

    public void writeTo(JceOutputStream _os) {
        if (this.retVal != null) {
            _os.write(this.retVal, 0);
        }
        if (this.vAttendanceTimeInfoResult != null) {
            _os.write(this.vAttendanceTimeInfoResult, 1);
        }
    }

    public void readFrom(JceInputStream _is) {
        if (cache_retVal == null) {
            cache_retVal = new ReturnValue();
        }
        this.retVal = (ReturnValue) _is.read(cache_retVal, 0, false);
        // The prototype list must hold one element, because an empty list would give the reader no
        // element type to decode into.
        if (cache_vAttendanceTimeInfoResult == null) {
            cache_vAttendanceTimeInfoResult = new ArrayList<>();
            cache_vAttendanceTimeInfoResult.add(new AttendanceTimeInfoResult());
        }
        this.vAttendanceTimeInfoResult = (ArrayList) _is.read(cache_vAttendanceTimeInfoResult, 1, false);
    }
}
