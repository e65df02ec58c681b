/*
 * Holds a reply made of a list of DOD_OpResult entries at tag 0 and a ReturnValue at tag 2,
 * converted to and from JCE fields. Writing skips null fields; reading builds the static
 * prototypes on its first call and reuses them for all later reads.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class SCESecureDevOpDevice extends JceStruct {
    static ArrayList cache_devLogs;
    public ArrayList devLogs = null;

    static ReturnValue cache_retVal;
    public ReturnValue retVal = null;

    public SCESecureDevOpDevice() {
    }

    public SCESecureDevOpDevice(ArrayList devLogs, ReturnValue retVal) {
        this.devLogs = devLogs;
        this.retVal = retVal;
    }

    public void writeTo(JceOutputStream outputStream) {
        if (devLogs != null)
            outputStream.write(devLogs, 0);
        // Tag 2, not 1, is the number this field uses both here and in readFrom, so the two must
        // change together.
        if (retVal != null)
            outputStream.write(retVal, 2);
    }

    public void readFrom(JceInputStream inputStream) {
        if (cache_devLogs == null) {
            cache_devLogs = new ArrayList();
            // Sample element tells the stream which type the list holds
            DOD_OpResult opResult = new DOD_OpResult();
            cache_devLogs.add(opResult);
        }
        devLogs = (ArrayList) inputStream.read(cache_devLogs, 0, false);
        if (cache_retVal == null)
            cache_retVal = new ReturnValue();
        retVal = (ReturnValue) inputStream.read(cache_retVal, 2, false);
    }
}
