/*
 * Holds a ReturnValue plus a boolean flag, a time and an id at JCE tags 0 to 3. writeTo skips only
 * a null retVal and always writes the three primitives; readFrom treats every tag as optional.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class SCESecureDlyCommentReport extends JceStruct {

    public SCESecureDlyCommentReport() {
    }

    public SCESecureDlyCommentReport(ReturnValue retVal, boolean needSyn, long sLastUpTime, long commId) {
        this.retVal = retVal;
        this.needSyn = needSyn;
        this.sLastUpTime = sLastUpTime;
        this.commId = commId;
    }

    public void writeTo(JceOutputStream outputStream) {
        if (retVal != null)
            outputStream.write(retVal, 0);
        outputStream.write(needSyn, 1);
        outputStream.write(sLastUpTime, 2);
        outputStream.write(commId, 3);
    }

    public void readFrom(JceInputStream inputStream) {
        retVal = (ReturnValue) inputStream.read(cache_retVal, 0, false);
        needSyn = inputStream.read(needSyn, 1, false);
        sLastUpTime = inputStream.read(sLastUpTime, 2, false);
        commId = inputStream.read(commId, 3, false);
    }

    static ReturnValue cache_retVal = new ReturnValue();
    public ReturnValue retVal = null;

    /**
     * Defaults to true, and because the read returns the passed value for an absent tag, a reply
     * without tag 1 leaves needSyn true.
     */
    public boolean needSyn = true;

    public long sLastUpTime = 0L;

    public long commId = 0L;
}
