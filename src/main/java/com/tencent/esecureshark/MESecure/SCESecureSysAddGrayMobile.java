/*
 * Holds only a ReturnValue at JCE tag 0. writeTo omits it when null, and readFrom decodes it as
 * optional, using a static template created on the first call.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class SCESecureSysAddGrayMobile extends JceStruct {

    public ReturnValue retVal = null;
    static ReturnValue cache_retVal;

    public SCESecureSysAddGrayMobile() {
    }

    public SCESecureSysAddGrayMobile(ReturnValue retVal) {
        this.retVal = retVal;
    }

    public void writeTo(JceOutputStream jceoutputstream) {
        if (retVal != null) {
            jceoutputstream.write(retVal, 0);
        }
    }

    public void readFrom(JceInputStream jceinputstream) {
        // The template is shared by every instance, so it is built once and the read result, not
        // the template, becomes retVal.
        if(cache_retVal == null) {
            cache_retVal = new ReturnValue();
        }
        retVal = (ReturnValue)jceinputstream.read(cache_retVal, 0, false);
    }

}
