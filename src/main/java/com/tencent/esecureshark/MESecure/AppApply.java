/*
 * Wraps one app id as a JCE struct: writeTo puts it under tag 0, and readFrom reads tag 0 back,
 * keeping the current value when the tag is absent.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class AppApply extends JceStruct {

    public long appid = 0;

    public AppApply() {
    }

    public AppApply(long appid) {
        this.appid = appid;
    }

    public void writeTo(JceOutputStream _os) {
        _os.write(this.appid, 0);
    }

    public void readFrom(JceInputStream _is) {
        this.appid = _is.read(this.appid, 0, false);
    }
}
