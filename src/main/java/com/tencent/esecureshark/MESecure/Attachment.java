/*
 * Wraps a single int, sth, as a JCE struct on tag 0; readFrom keeps the current value when the tag
 * is missing.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class Attachment extends JceStruct {

    public int sth = 0;

    public Attachment() {
    }

    public Attachment(int sth) {
        this.sth = sth;
    }

    public void writeTo(JceOutputStream _os) {
        _os.write(this.sth, 0);
    }

    public void readFrom(JceInputStream _is) {
        this.sth = _is.read(this.sth, 0, false);
    }
}
