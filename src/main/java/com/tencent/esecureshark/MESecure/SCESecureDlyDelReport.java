/*
 * Holds a ReturnValue, a boolean flag and a long time at JCE tags 0, 1 and 2, with a null retVal
 * skipped on write and every tag optional on read.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class SCESecureDlyDelReport extends JceStruct {

    public SCESecureDlyDelReport() {
    }

    public SCESecureDlyDelReport(ReturnValue retVal, boolean needSyn, long sLastUpTime) {
        this.retVal = retVal;
        this.needSyn = needSyn;
        this.sLastUpTime = sLastUpTime;
    }

    public void writeTo(JceOutputStream outputStream) {
        if (retVal != null)
            outputStream.write(retVal, 0);
        outputStream.write(needSyn, 1);
        outputStream.write(sLastUpTime, 2);
    }

    public void readFrom(JceInputStream inputStream) {
        retVal = (ReturnValue) inputStream.read(cache_retVal, 0, false);
        needSyn = inputStream.read(needSyn, 1, false);
        sLastUpTime = inputStream.read(sLastUpTime, 2, false);
    }

    static ReturnValue cache_retVal = new ReturnValue();
    public ReturnValue retVal = null;

    /**
     * Starts true; with tag 1 absent, readFrom leaves it true, so a freshly built object and an
     * incomplete reply agree.
     */
    public boolean needSyn = true;

    public long sLastUpTime = 0L;
}
