/*
 * Carries an app id, a name and an icon id as a JCE struct, writing and reading them under tags 0,
 * 1 and 2 in the same order.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class AppApplySimple extends JceStruct {

    public long appid = 0;

    public String name = "";

    public long iconid = 0;

    public AppApplySimple() {
    }

    public AppApplySimple(long appid, String name, long iconid) {
        this.appid = appid;
        this.name = name;
        this.iconid = iconid;
    }

    public void writeTo(JceOutputStream _os) {
        _os.write(this.appid, 0);
        // A null name is left out of the stream entirely, so readers see tag 1 as absent.
        if (null != this.name) {
            _os.write(this.name, 1);
        }
        _os.write(this.iconid, 2);
    }

    public void readFrom(JceInputStream _is) {
        this.appid = _is.read(this.appid, 0, false);
        this.name = _is.readString(1, false);
        this.iconid = _is.read(this.iconid, 2, false);
    }
}
