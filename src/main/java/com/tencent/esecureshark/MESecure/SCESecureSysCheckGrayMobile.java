/*
 * Encodes a ReturnValue at tag 0 and a boolean has at tag 1. Only retVal can be omitted on write.
 * readFrom decodes both as optional fields, with a static ReturnValue template.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class SCESecureSysCheckGrayMobile extends JceStruct {

    public ReturnValue retVal = null;
    static ReturnValue cache_retVal;

    /**
     * Defaults to true, not false, so an object built with the no-argument constructor reports
     * true until told otherwise.
     */
    public boolean has = true;

    public SCESecureSysCheckGrayMobile() {
    }

    public SCESecureSysCheckGrayMobile(ReturnValue retVal, boolean has) {
        this.retVal = retVal;
        this.has = has;
    }

    public void writeTo(JceOutputStream jceoutputstream) {
        if (retVal != null) {
            jceoutputstream.write(retVal, 0);
        }
        jceoutputstream.write(has, 1);
    }

    public void readFrom(JceInputStream jceinputstream) {
        if(cache_retVal == null) {
            cache_retVal = new ReturnValue();
        }
        retVal = (ReturnValue)jceinputstream.read(cache_retVal, 0, false);
        // The current value is the fallback, so a stream without tag 1 leaves has at true on a new
        // object.
        has = jceinputstream.read(has, 1, false);
    }

}
