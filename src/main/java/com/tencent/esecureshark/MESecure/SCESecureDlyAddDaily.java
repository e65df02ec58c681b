/*
 * Holds a ReturnValue at tag 0, an int id at tag 1 and a long time at tag 2, written to and read
 * from JCE fields.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class SCESecureDlyAddDaily extends JceStruct {

    public SCESecureDlyAddDaily() {
    }

    public SCESecureDlyAddDaily(ReturnValue retVal, int dailyId, long createTime) {
        this.retVal = retVal;
        this.dailyId = dailyId;
        this.createTime = createTime;
    }

    public void writeTo(JceOutputStream outputStream) {
        if (retVal != null)
            outputStream.write(retVal, 0);
        // The primitive fields are always written, unlike retVal, which is skipped when null.
        outputStream.write(dailyId, 1);
        outputStream.write(createTime, 2);
    }

    public void readFrom(JceInputStream inputStream) {
        retVal = (ReturnValue) inputStream.read(cache_retVal, 0, false);
        // The current value is what the call returns when optional tag 1 is absent, so an absent
        // id stays 0.
        dailyId = inputStream.read(dailyId, 1, false);
        createTime = inputStream.read(createTime, 2, false);
    }

    static ReturnValue cache_retVal = new ReturnValue();
    public ReturnValue retVal = null;

    public int dailyId = 0;

    public long createTime = 0L;
}
