/*
 * Carries a result status at tag 0 and a list of StaffRemarkApproveStatis at tag 1 in JCE form.
 * writeTo emits the fields in tag order, and readFrom reads them back in that same order, each as
 * optional.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class SCESecureAttendanceAllRemarkApproveStatis extends JceStruct {
    static ReturnValue cache_retVal;
    static ArrayList<StaffRemarkApproveStatis> cache_vApproveStatis;
    public ReturnValue retVal = null;
    public ArrayList<StaffRemarkApproveStatis> vApproveStatis = null;

    public SCESecureAttendanceAllRemarkApproveStatis() {
    }

    public SCESecureAttendanceAllRemarkApproveStatis(ReturnValue retVal, ArrayList<StaffRemarkApproveStatis> vApproveStatis) {
        this.retVal = retVal;
        this.vApproveStatis = vApproveStatis;
    }

    public void writeTo(JceOutputStream _os) {
        if (this.retVal != null) {
            _os.write(this.retVal, 0);
        }
        if (this.vApproveStatis != null) {
            _os.write(this.vApproveStatis, 1);
        }
    }

    public void readFrom(JceInputStream _is) {
        if (cache_retVal == null) {
            cache_retVal = new ReturnValue();
        }
        this.retVal = (ReturnValue) _is.read(cache_retVal, 0, false);
        // Seeds the shared prototype with one StaffRemarkApproveStatis so the reader knows which
        // struct to build for every list item. This runs only while the static field is still
        // null.
        if (cache_vApproveStatis == null) {
            cache_vApproveStatis = new ArrayList<>();
            cache_vApproveStatis.add(new StaffRemarkApproveStatis());
        }
        this.vApproveStatis = (ArrayList) _is.read(cache_vApproveStatis, 1, false);
    }
}
