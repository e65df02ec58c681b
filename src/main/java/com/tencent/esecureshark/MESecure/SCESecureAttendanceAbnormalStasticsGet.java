/*
 * Returns a list of AttendAbnormalInfo entries at tag 0 and a result status at tag 1 in JCE form.
 * Here the list holds the lower tag, so a field's tag cannot be inferred from its type; it has to
 * be read from this pair of methods.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class SCESecureAttendanceAbnormalStasticsGet extends JceStruct {
    static ReturnValue cache_retVal;
    static ArrayList<AttendAbnormalInfo> cache_vAbnormalInfo;
    public ArrayList<AttendAbnormalInfo> vAbnormalInfo = null;
    public ReturnValue retVal = null;

    public SCESecureAttendanceAbnormalStasticsGet() {
    }

    public SCESecureAttendanceAbnormalStasticsGet(ArrayList<AttendAbnormalInfo> vAbnormalInfo, ReturnValue retVal) {
        this.vAbnormalInfo = vAbnormalInfo;
        this.retVal = retVal;
    }

    public void writeTo(JceOutputStream _os) {
        if (this.vAbnormalInfo != null) {
            _os.write(this.vAbnormalInfo, 0);
        }
        if (this.retVal != null) {
            _os.write(this.retVal, 1);
        }
    }

    public void readFrom(JceInputStream _is) {
        // The seeded element tells the reader which struct to build for each list item. The static
        // list is built once and reused by all instances.
        if (cache_vAbnormalInfo == null) {
            cache_vAbnormalInfo = new ArrayList<>();
            cache_vAbnormalInfo.add(new AttendAbnormalInfo());
        }
        this.vAbnormalInfo = (ArrayList) _is.read(cache_vAbnormalInfo, 0, false);
        if (cache_retVal == null) {
            cache_retVal = new ReturnValue();
        }
        this.retVal = (ReturnValue) _is.read(cache_retVal, 1, false);
    }
}
