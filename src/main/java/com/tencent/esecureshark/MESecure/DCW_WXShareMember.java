/*
 * Pairs an int userId at tag 0 with the eName string at tag 1; writeTo and readFrom use the same
 * two tags.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class DCW_WXShareMember extends JceStruct {
    public int userId = 0;
    public String eName = "";

    public DCW_WXShareMember() {
    }

    public DCW_WXShareMember(int userId, String eName) {
        this.userId = userId;
        this.eName = eName;
    }

    public void writeTo(JceOutputStream jceoutputstream) {
        jceoutputstream.write(userId, 0);
        // The int is always written, while a null eName leaves tag 1 out.
        if (eName != null)
            jceoutputstream.write(eName, 1);
    }

    public void readFrom(JceInputStream jceinputstream) {
        userId = jceinputstream.read(userId, 0, false);
        eName = jceinputstream.readString(1, false);
    }
}
