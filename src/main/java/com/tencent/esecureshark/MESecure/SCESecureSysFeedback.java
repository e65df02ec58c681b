/*
 * Holds only a ReturnValue at JCE tag 0. writeTo skips it when null, and readFrom decodes it as
 * optional through a lazily built static template.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class SCESecureSysFeedback extends JceStruct {

    public ReturnValue retVal = null;
    static ReturnValue cache_retVal;

    public SCESecureSysFeedback() {
    }

    public SCESecureSysFeedback(ReturnValue retVal) {
        this.retVal = retVal;
    }

    public void writeTo(JceOutputStream jceoutputstream) {
        if (retVal != null) {
            jceoutputstream.write(retVal, 0);
        }
    }

    public void readFrom(JceInputStream jceinputstream) {
        // The template is created on the first readFrom and reused afterwards by all instances of
        // this class.
        if(cache_retVal == null) {
            cache_retVal = new ReturnValue();
        }
        retVal = (ReturnValue)jceinputstream.read(cache_retVal, 0, false);
    }

}
