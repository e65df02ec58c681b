/*
 * Encodes a delete-document request with the CommonInput header at tag 0 and the document id at
 * tag 1. writeTo drops the header when it is null but always writes docId. readFrom reads both
 * tags back and keeps the current docId if tag 1 is missing.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CSESecureDiskDeleteDocument extends JceStruct {

    public CommonInput comInput = null;
    public long docId = 0;

    public CSESecureDiskDeleteDocument() {
    }

    public CSESecureDiskDeleteDocument(CommonInput comInput, long docId) {
        this.comInput = comInput;
        this.docId = docId;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        if (null != this.comInput) {
            jceOutputStream.write(this.comInput, 0);
        }
        jceOutputStream.write(this.docId, 1);
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.comInput = (CommonInput)jceInputStream.read(cache_comInput, 0, false);
        this.docId = jceInputStream.read(this.docId, 1, false);
    }

    static CommonInput cache_comInput = new CommonInput();
}
