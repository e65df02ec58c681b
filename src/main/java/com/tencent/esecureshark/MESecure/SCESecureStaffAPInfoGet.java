/*
 * Encodes an int askId at tag 0 and a ReturnValue at tag 1. askId is always written, while retVal
 * is written only when non-null. readFrom uses a static template to decode retVal.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class SCESecureStaffAPInfoGet extends JceStruct {

    public int askId = 0;
    public ReturnValue retVal = null;
    static ReturnValue cache_retVal;

    public SCESecureStaffAPInfoGet() {
    }

    public SCESecureStaffAPInfoGet(int askId, ReturnValue retVal) {
        this.askId = askId;
        this.retVal = retVal;
    }

    public void writeTo(JceOutputStream jceoutputstream) {
        jceoutputstream.write(askId, 0);
        if (retVal != null) {
            jceoutputstream.write(retVal, 1);
        }
    }

    public void readFrom(JceInputStream jceinputstream) {
        // askId is passed in as its own fallback, so an absent tag 0 keeps 0 on a fresh object.
        askId = jceinputstream.read(askId, 0, false);
        if(cache_retVal == null) {
            cache_retVal = new ReturnValue();
        }
        retVal = (ReturnValue)jceinputstream.read(cache_retVal, 1, false);
    }

}
