/*
 * Wraps a single string at tag 0, omitted on write when null and read back with readString.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class DCW_WXShareInfo extends JceStruct {
    public String data = "";

    public DCW_WXShareInfo() {
    }

    public DCW_WXShareInfo(String data) {
        this.data = data;
    }

    public void writeTo(JceOutputStream jceoutputstream) {
        // With data null the struct writes nothing at all.
        if (data != null)
            jceoutputstream.write(data, 0);
    }

    public void readFrom(JceInputStream jceinputstream) {
        data = jceinputstream.readString(0, false);
    }
}
