/*
 * Returns a result status at tag 0 and a list of AttendStaffCfgInfo at tag 1 in JCE form. writeTo
 * skips null fields, and readFrom reads both as optional. The static caches are lazily built
 * templates that every instance shares.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class SCESecureAttendanceStaffCfgGet extends JceStruct {
    static ReturnValue cache_retVal;
    static ArrayList<AttendStaffCfgInfo> cache_vstaffattendcfg;
    public ReturnValue retVal = null;
    public ArrayList<AttendStaffCfgInfo> vstaffattendcfg = null;

    public SCESecureAttendanceStaffCfgGet() {
    }

    public SCESecureAttendanceStaffCfgGet(ReturnValue retVal, ArrayList<AttendStaffCfgInfo> vstaffattendcfg) {
        this.retVal = retVal;
        this.vstaffattendcfg = vstaffattendcfg;
    }

    public void writeTo(JceOutputStream _os) {
        if (this.retVal != null) {
            _os.write(this.retVal, 0);
        }
        if (this.vstaffattendcfg != null) {
            _os.write(this.vstaffattendcfg, 1);
        }
    }

    public void readFrom(JceInputStream _is) {
        if (cache_retVal == null) {
            cache_retVal = new ReturnValue();
        }
        this.retVal = (ReturnValue) _is.read(cache_retVal, 0, false);
        // One sample AttendStaffCfgInfo is added so the reader can determine the element type;
        // without it the list would carry no type information at runtime.
        if (cache_vstaffattendcfg == null) {
            cache_vstaffattendcfg = new ArrayList<>();
            cache_vstaffattendcfg.add(new AttendStaffCfgInfo());
        }
        this.vstaffattendcfg = (ArrayList) _is.read(cache_vstaffattendcfg, 1, false);
    }
}
