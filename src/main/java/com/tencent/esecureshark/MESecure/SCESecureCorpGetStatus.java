/*
 * Holds the reply to a company certification-status query, made of an integer status and an
 * optional result struct. writeTo always writes the status under tag 0 and writes the result under
 * tag 1 only if it is set, and readFrom reads both tags back as optional.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * 获取企业认证状态回包
 */
public final class SCESecureCorpGetStatus extends JceStruct {

    public int status = 0;

    public ReturnValue retVal = null;

    public SCESecureCorpGetStatus() {
    }

    public SCESecureCorpGetStatus(int status,ReturnValue retVal) {
        this.status = status;
        this.retVal = retVal;
    }

    public void writeTo(JceOutputStream outputStream) {
        outputStream.write(this.status, 0);

        if (this.retVal != null) {
            outputStream.write(this.retVal, 1);
        }
    }

    static int cache_status = 0;
    static ReturnValue cache_retVal = null;

    public void readFrom(JceInputStream inputStream) {
        // The current status is the fallback value if tag 0 is missing.
        this.status = inputStream.read(this.status, 0, false);

        // A shared prototype, created on the first read, tells the stream to decode tag 1 as a
        // ReturnValue.
        if(cache_retVal == null){
            cache_retVal = new ReturnValue();
        }
        this.retVal = (ReturnValue) inputStream.read(cache_retVal, 1, false);
    }
}
