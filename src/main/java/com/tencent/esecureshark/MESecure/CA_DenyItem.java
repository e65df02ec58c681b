/*
 * Pairs an int corp id with a text reason under tags 0 and 1; a null reason is not written.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CA_DenyItem extends JceStruct {
    public int corpId = 0;
    public String reason = "";

    public CA_DenyItem() {
    }
    public CA_DenyItem(int corpId, String reason) {
        this.corpId = corpId;
        this.reason = reason;
    }
    public void writeTo(JceOutputStream _os) {
        _os.write(this.corpId, 0);
        if (reason != null) {
            _os.write(this.reason, 1);
        }
    }
    public void readFrom(JceInputStream _is) {
        this.corpId = _is.read(this.corpId, 0, false);
        // The reason is read as optional, so a stream without tag 1 still decodes.
        this.reason = _is.readString(1, false);
    }
}
