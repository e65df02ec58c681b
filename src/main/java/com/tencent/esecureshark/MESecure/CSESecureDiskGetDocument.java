/*
 * Encodes a request to fetch a document at a given depth, with the CommonInput header at tag 0,
 * docId at tag 1 and depth at tag 2. Both numbers are always written, so the defaults go out when
 * the no-argument constructor is used.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CSESecureDiskGetDocument extends JceStruct {

    public CommonInput comInput = null;
    /**
     * This -1 and the depth default of 1 are also what readFrom keeps when tag 1 or tag 2 is
     * missing, because the current field values are passed to read.
     */
    public long docId = -1;
    public int depth = 1;

    public CSESecureDiskGetDocument() {
    }

    public CSESecureDiskGetDocument(CommonInput comInput, long docId, int depth) {
        this.comInput = comInput;
        this.docId = docId;
        this.depth = depth;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        if (null != this.comInput) {
            jceOutputStream.write(this.comInput, 0);
        }
        jceOutputStream.write(this.docId, 1);
        jceOutputStream.write(this.depth, 2);
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.comInput = (CommonInput)jceInputStream.read(cache_comInput, 0, false);
        this.docId = jceInputStream.read(this.docId, 1, false);
        this.depth = jceInputStream.read(this.depth, 2, false);
    }

    static CommonInput cache_comInput = new CommonInput();
}
