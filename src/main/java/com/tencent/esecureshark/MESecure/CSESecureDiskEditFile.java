/*
 * Encodes a rename of one file inside a document. CommonInput goes at tag 0, the document and file
 * ids at tags 1 and 2, and the new name at tag 3. writeTo skips comInput and newName when they are
 * null. readFrom reads the four tags in ascending order and keeps the current id values when their
 * tags are missing.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CSESecureDiskEditFile extends JceStruct {

    public CommonInput comInput = null;
    public long docId = 0;
    public long fileId = 0;
    public String newName = "";

    public CSESecureDiskEditFile() {
    }

    public CSESecureDiskEditFile(CommonInput comInput, long docId, long fileId, String newName) {
        this.comInput = comInput;
        this.docId = docId;
        this.fileId = fileId;
        this.newName = newName;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        if (null != this.comInput) {
            jceOutputStream.write(this.comInput, 0);
        }
        jceOutputStream.write(this.docId, 1);
        jceOutputStream.write(this.fileId, 2);
        // A null newName drops tag 3 entirely, while "" is still sent as an empty string.
        if (null != this.newName) {
            jceOutputStream.write(this.newName, 3);
        }
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.comInput = (CommonInput)jceInputStream.read(cache_comInput, 0, false);
        this.docId = jceInputStream.read(this.docId, 1, false);
        this.fileId = jceInputStream.read(this.fileId, 2, false);
        this.newName = jceInputStream.readString(3, false);
    }

    static CommonInput cache_comInput = new CommonInput();
}
