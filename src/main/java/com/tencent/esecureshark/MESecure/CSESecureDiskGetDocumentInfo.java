/*
 * Encodes a batch lookup of documents, with the CommonInput header at tag 0 and a list of document
 * ids at tag 1. writeTo skips either field when it is null. readFrom decodes the list through
 * cache_docId, whose single Long sample makes the ids come back as Long.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class CSESecureDiskGetDocumentInfo extends JceStruct {

    public CommonInput comInput = null;
    /**
     * Holds a list of ids rather than one id, and readFrom fills it with Long elements.
     */
    public ArrayList docId = null;

    public CSESecureDiskGetDocumentInfo() {
    }

    public CSESecureDiskGetDocumentInfo(CommonInput comInput, ArrayList docId) {
        this.comInput = comInput;
        this.docId = docId;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        if (null != this.comInput) {
            jceOutputStream.write(this.comInput, 0);
        }
        if (null != this.docId) {
            jceOutputStream.write(this.docId, 1);
        }
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.comInput = (CommonInput)jceInputStream.read(cache_comInput, 0, false);
        this.docId = (ArrayList)jceInputStream.read(cache_docId, 1, false);
    }

    static CommonInput cache_comInput = new CommonInput();
    static ArrayList cache_docId = new ArrayList();

    static {
        // sample element so the decoder knows the list's element type
        Long id = 0L;
        cache_docId.add(id);
    }
}
