/*
 * Carries a result status under tag 0 and a list of AttendAPInfo under tag 1 in JCE form. writeTo
 * omits either field when it is null, and readFrom reads both as optional, so a stream may hold
 * one, both or neither.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class SCESecureAttendStaffAPGet extends JceStruct {
    static ReturnValue cache_retVal;
    static ArrayList<AttendAPInfo> cache_vapinfo;
    public ReturnValue retVal = null;
    public ArrayList<AttendAPInfo> vapinfo = null;

    public SCESecureAttendStaffAPGet() {
    }

    public SCESecureAttendStaffAPGet(ReturnValue retVal, ArrayList<AttendAPInfo> vapinfo) {
        this.retVal = retVal;
        this.vapinfo = vapinfo;
    }

    public void writeTo(JceOutputStream _os) {
        if (this.retVal != null) {
            _os.write(this.retVal, 0);
        }
        if (this.vapinfo != null) {
            _os.write(this.vapinfo, 1);
        }
    }

    public void readFrom(JceInputStream _is) {
        if (cache_retVal == null) {
            cache_retVal = new ReturnValue();
        }
        this.retVal = (ReturnValue) _is.read(cache_retVal, 0, false);
        // A one-element prototype list is needed because Java erases the generic type at runtime.
        // The reader inspects the sample element to know that each list item is an AttendAPInfo
        // struct, so this list must not be empty.
        if (cache_vapinfo == null) {
            cache_vapinfo = new ArrayList<>();
            cache_vapinfo.add(new AttendAPInfo());
        }
        this.vapinfo = (ArrayList) _is.read(cache_vapinfo, 1, false);
    }
}
