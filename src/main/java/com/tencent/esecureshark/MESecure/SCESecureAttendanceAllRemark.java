/*
 * Carries a result status at tag 0 and a list of StaffRemarkInfo at tag 1 through the JCE tagged
 * encoding. Both fields are skipped on write when null and read back as optional.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class SCESecureAttendanceAllRemark extends JceStruct {
    static ReturnValue cache_retVal;
    static ArrayList<StaffRemarkInfo> cache_vRemark;
    public ReturnValue retVal = null;
    public ArrayList<StaffRemarkInfo> vRemark = null;

    public SCESecureAttendanceAllRemark() {
    }

    public SCESecureAttendanceAllRemark(ReturnValue retVal, ArrayList<StaffRemarkInfo> vRemark) {
        this.retVal = retVal;
        this.vRemark = vRemark;
    }

    public void writeTo(JceOutputStream _os) {
        if (this.retVal != null) {
            _os.write(this.retVal, 0);
        }
        if (this.vRemark != null) {
            _os.write(this.vRemark, 1);
        }
    }

    public void readFrom(JceInputStream _is) {
        if (cache_retVal == null) {
            cache_retVal = new ReturnValue();
        }
        this.retVal = (ReturnValue) _is.read(cache_retVal, 0, false);
        if (cache_vRemark == null) {
            cache_vRemark = new ArrayList<>();
            cache_vRemark.add(new StaffRemarkInfo());
        }
        // The raw ArrayList cast compiles with an unchecked warning; the element type comes from
        // the prototype seeded above, not from the cast.
        this.vRemark = (ArrayList) _is.read(cache_vRemark, 1, false);
    }
}
