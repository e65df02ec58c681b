/*
 * Carries one int result code: writeTo emits it unconditionally under tag 0, and readFrom reads
 * that tag back as an optional field.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class SCESecurePushToPerson extends JceStruct {

    public int retval = 0;

    public SCESecurePushToPerson() {
    }

    public SCESecurePushToPerson(int retval) {
        this.retval = retval;
    }

    public void writeTo(JceOutputStream jceoutputstream) {
        jceoutputstream.write(retval, 0);
    }

    public void readFrom(JceInputStream jceinputstream) {
        // The current retval is passed as the fallback, so a missing tag 0 leaves it unchanged,
        // which is 0 on a freshly constructed object.
        retval = jceinputstream.read(retval, 0, false);
    }

}
