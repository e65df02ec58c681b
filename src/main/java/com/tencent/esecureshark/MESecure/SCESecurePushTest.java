/*
 * Serializes a single url string under JCE tag 0; writeTo and readFrom use the same tag, so the
 * two stay paired.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class SCESecurePushTest extends JceStruct {

    public String url = "";

    public SCESecurePushTest() {
    }

    public SCESecurePushTest(String url) {
        this.url = url;
    }

    public void writeTo(JceOutputStream jceoutputstream) {
        // A null url is skipped rather than written, so tag 0 is simply absent and readFrom treats
        // it as optional.
        if (url != null) {
            jceoutputstream.write(url, 0);
        }
    }

    public void readFrom(JceInputStream jceinputstream) {
        url = jceinputstream.readString(0, false);
    }

}
