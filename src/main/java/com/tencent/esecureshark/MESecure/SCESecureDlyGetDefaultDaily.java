/*
 * Holds a ReturnValue at JCE tag 0 and an int id at tag 1; writeTo always emits the id and skips a
 * null retVal, and readFrom treats both tags as optional.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class SCESecureDlyGetDefaultDaily extends JceStruct {

    public SCESecureDlyGetDefaultDaily() {
    }

    public SCESecureDlyGetDefaultDaily(ReturnValue retVal, int dailyId) {
        this.retVal = retVal;
        this.dailyId = dailyId;
    }

    public void writeTo(JceOutputStream outputStream) {
        if (retVal != null)
            outputStream.write(retVal, 0);
        outputStream.write(dailyId, 1);
    }

    public void readFrom(JceInputStream inputStream) {
        retVal = (ReturnValue) inputStream.read(cache_retVal, 0, false);
        dailyId = inputStream.read(dailyId, 1, false);
    }

    static ReturnValue cache_retVal = new ReturnValue();
    public ReturnValue retVal = null;

    /**
     * Stays 0 after readFrom when tag 1 is absent, since the current value is passed as the
     * fallback.
     */
    public int dailyId = 0;
}
